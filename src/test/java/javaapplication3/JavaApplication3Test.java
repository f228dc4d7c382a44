/*
 * Tests the ripple component: main must open a visible window whose grid keeps changing, while the
 * Still subclass halts the background thread so generateData, changeData and paint can be checked
 * on a fixed 300 by 300 Data grid.
 */
package javaapplication3;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Test;

public class JavaApplication3Test {
    // Its thread returns at once, so the cells change only when a test says so.
    static class Still extends JavaApplication3 {
        public void run() { }
    }

    @Test
    public void mainOpensAnimatingWindow() throws Exception {
        JavaApplication3.main(new String[0]);
        // Takes the first open frame, so main's window must be the only one.
        JFrame f = (JFrame) Frame.getFrames()[0];
        assertEquals("Ripples", f.getTitle());
        assertEquals(316, f.getWidth());
        assertEquals(339, f.getHeight());
        assertTrue(f.isShowing());
        assertEquals(JFrame.EXIT_ON_CLOSE, f.getDefaultCloseOperation());
        JavaApplication3 a = (JavaApplication3) f.getContentPane().getComponent(0);
        int[][] before = new int[300][];
        for (int x = 0; x < 300; x++) {
            before[x] = a.Data[x].clone();
        }
        // Polls at most 100 times at 50 ms, about five seconds, until any cell changes.
        for (int i = 0; i < 100 && Arrays.deepEquals(before, a.Data); i++) {
            Thread.sleep(50);
        }
        assertFalse(Arrays.deepEquals(before, a.Data));
        f.dispose();
    }

    @Test
    public void generateDataSetsEveryCellToZeroOrOne() {
        JavaApplication3 a = new Still();
        for (int[] column : a.Data) {
            Arrays.fill(column, 7);
        }
        // Filling with 7 first makes any cell that generateData skips fail the check below.
        a.generateData();
        int[] seen = new int[2];
        for (int[] column : a.Data) {
            for (int value : column) {
                assertTrue(value == 0 || value == 1);
                seen[value]++;
            }
        }
        assertTrue(seen[0] > 0 && seen[1] > 0);
    }

    @Test
    public void changeDataAppliesRuleToPreviousGeneration() {
        JavaApplication3 a = new Still();
        for (int[] column : a.Data) {
            Arrays.fill(column, 0);
        }
        int[][] around = {{-1,-1},{0,-1},{1,-1},{-1,0},{1,0},{-1,1},{0,1},{1,1}};
        // Cell (5+4n, 5) has n neighbours at 1; cell (60, 5) has one at 255.
        for (int n = 0; n <= 8; n++) {
            for (int i = 0; i < n; i++) {
                // Centres sit 4 columns apart, so neighbourhoods never overlap; n=2 sets (12,4)
                // and (13,4) around centre (13,5).
                a.Data[5 + 4 * n + around[i][0]][5 + around[i][1]] = 1;
            }
        }
        a.Data[59][4] = 255;
        a.Data[0][150] = 1;
        a.changeData();
        // Indexed by neighbour count: none gives 1, three or four give 255, any other gives 0.
        int[] expected = {1, 0, 0, 255, 255, 0, 0, 0, 0};
        for (int n = 0; n <= 8; n++) {
            assertEquals("sum " + n, expected[n], a.Data[5 + 4 * n][5]);
        }
        // One neighbour at 255 gives the same result as none at 1.
        assertEquals(1, a.Data[60][5]);
        // Its neighbours were all 0 before the step, though each turns 1 in it.
        assertEquals(1, a.Data[200][201]);
        // Edge cells keep their old value, even at y=0 where every neighbour is 0.
        assertEquals(1, a.Data[0][150]);
        assertEquals(0, a.Data[150][0]);
    }

    @Test
    public void paintDrawsGreenCellsAndBlackFrame() {
        JavaApplication3 a = new Still();
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                a.Data[x][y] = (x * 7 + y) % 256;
            }
        }
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        a.paint(image.createGraphics());
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                boolean frame = x == 0 || y == 0 || x == 299 || y == 299;
                // Inner pixels hold the cell value in the green byte, e.g. (1,1) holds 8 and reads
                // 0x000800.
                assertEquals(frame ? 0 : a.Data[x][y] << 8, image.getRGB(x, y) & 0xFFFFFF);
            }
        }
    }
}
