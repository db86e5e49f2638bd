/*
 * Checks GallaTor_2's CaveGen through main, the varargs, array and list call forms, and the
 * default, directory-path and options constructors. Assertions cover the returned double[][] map's
 * size, its count of non-zero cells, its dependence on the seed, the messages of rejected inputs,
 * and refusal after disposal. Most tests make their own components and dispose them at the end.
 */
package GallaTor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GallaTor_2Test {

  @Rule
  public TemporaryFolder fFolder = new TemporaryFolder();

  /**
   * Output slots arrive as Object, so each map is cast back here.
   */
  private static double[][] map(Object output) {
    return (double[][]) output;
  }

  @Test
  public void mainPrintsTheMap() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Prints go to a buffer, and the finally block restores the real stdout even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      GallaTor_2.main(new String[] {"3", "0.5", "0.45", "1"});
    } finally {
      System.setOut(out);
    }
    // The tests expect a side of 2^levels+1: levels 3 gives 9 rows of 9 cells, 4 gives 17 and 2
    // gives 5.
    assertTrue(printed.toString().matches("([#.]{9}\n){9}"));
    assertTrue(printed.toString().contains("#"));
  }

  @Test
  public void caveGenHasASizeAFillAndFollowsTheSeed() throws MWException {
    GallaTor_2 component = new GallaTor_2();
    double[][] cave = map(component.CaveGen(1, 4, 0.5, 0.25, 7)[0]);
    assertEquals(17, cave.length);
    assertEquals(17, cave[0].length);
    // With fill 0.25, 72 of the 17*17 = 289 cells are non-zero (289*0.25 = 72.25).
    assertEquals(72, Arrays.stream(cave).flatMapToDouble(Arrays::stream).filter(c -> c != 0)
      .count());
    // The same seed gives the same map, and seed 8 gives a different one.
    assertArrayEquals(cave, map(component.CaveGen(1, 4, 0.5, 0.25, 7)[0]));
    assertFalse(Arrays.deepEquals(cave, map(component.CaveGen(1, 4, 0.5, 0.25, 8)[0])));
    component.dispose();
  }

  @Test
  public void arrayAndListCallsFillTheCallersSlot() throws MWException {
    GallaTor_2 component = new GallaTor_2();
    Object[] rhs = {3, 0.5, 0.45, 2};
    double[][] expected = map(component.CaveGen(1, rhs)[0]);
    Object[] lhs = new Object[1];
    component.CaveGen(lhs, rhs);
    assertArrayEquals(expected, map(lhs[0]));
    // Arrays.asList returns a fixed-size list backed by the array, so set() on slot 0 still works.
    List<Object> list = Arrays.asList(new Object[1]);
    component.CaveGen(list, Arrays.asList(rhs));
    assertArrayEquals(expected, map(list.get(0)));
    component.dispose();
  }

  @Test
  public void badInputsRaiseMWException() throws MWException {
    GallaTor_2 component = new GallaTor_2();
    assertTrue(assertThrows(MWException.class, () -> component.CaveGen(1, 0))
      .getMessage().startsWith("levels"));
    assertTrue(assertThrows(MWException.class, () -> component.CaveGen(1, "many"))
      .getMessage().startsWith("levels"));
    assertTrue(assertThrows(MWException.class, () -> component.CaveGen(1, 3, 0.5, 1.5))
      .getMessage().startsWith("fill"));
    assertTrue(assertThrows(MWException.class, () -> component.CaveGen(1, 3, 0.5, 0.45, 0, 0))
      .getMessage().contains("too many inputs"));
    component.dispose();
  }

  @Test
  public void pathComponentRunsCaveGenFromItsDirectory() throws Exception {
    File dir = fFolder.newFolder();
    GallaTor_2 empty = new GallaTor_2(dir.getPath());
    // The empty directory has no CaveGen.m, so this call fails until the packaged file is copied
    // in.
    assertThrows(MWException.class, () -> empty.CaveGen(1, 2));
    try (InputStream in = GallaTorMCRFactory.class.getResourceAsStream("CaveGen.m")) {
      Files.copy(in, new File(dir, "CaveGen.m").toPath());
    }
    assertEquals(5, map(new GallaTor_2(dir.getPath()).CaveGen(1, 2)[0]).length);
    // Neither path component was kept, so both are released through disposeAllInstances.
    GallaTor_2.disposeAllInstances();
  }

  @Test
  public void optionsWithoutSourceRunThePackagedCaveGen() throws MWException {
    MWComponentOptions options = new MWComponentOptions(
      new MWCtfExtractLocation(fFolder.getRoot().getPath()), null);
    GallaTor_2 component = new GallaTor_2(options);
    assertEquals(5, map(component.CaveGen(1, 2)[0]).length);
    // The component must not write a source into the caller's options.
    assertNull(options.getCtfSource());
    component.dispose();
  }

  @Test
  public void disposedInstancesRefuseCaveGen() throws MWException {
    GallaTor_2[] components = {new GallaTor_2(), new GallaTor_2(), new GallaTor_2()};
    components[0].dispose();
    // Component 0 is disposed twice, once directly and once here, and all three must refuse.
    GallaTor_2.disposeAllInstances();
    for (GallaTor_2 component : components) {
      assertThrows(MWException.class, () -> component.CaveGen(1, 2));
    }
  }
}
