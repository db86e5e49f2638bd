function cave = CaveGen(levels, roughness, fill, seed)
% CAVEGEN  Fractal cave map: CAVE = CaveGen(LEVELS, ROUGHNESS, FILL, SEED) is
%   true (rock) at the FILL share of the highest cells of a midpoint-displacement
%   height field 2^LEVELS+1 cells a side (defaults 6, 0.5, 0.45, 0; text is read
%   as numbers). With no output it prints the map, '#' rock and '.' open.
if nargin < 1, levels = 6; end
if nargin < 2, roughness = 0.5; end
if nargin < 3, fill = 0.45; end
if nargin < 4, seed = 0; end
if ischar(levels), levels = str2double(levels); end
if ischar(roughness), roughness = str2double(roughness); end
if ischar(fill), fill = str2double(fill); end
if ischar(seed), seed = str2double(seed); end
if ~(levels >= 1 && levels == round(levels))
  error('CaveGen:levels', 'levels must be a whole number of at least 1');
end
if ~(fill >= 0 && fill <= 1)
  error('CaveGen:fill', 'fill must lie between 0 and 1');
end
rng(seed);
h = rand(2);
step = 1;
for level = 1:levels
  step = step * 2^-roughness;
  h = interp2(h, 1);
  h = h + step * (rand(size(h)) - 0.5);
end
[~, order] = sort(h(:), 'descend');
cave = false(size(h));
cave(order(1:round(fill * numel(h)))) = true;
if nargout == 0
  map = repmat('.', size(cave));
  map(cave) = '#';
  disp(map);
end
