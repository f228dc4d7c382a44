/*
 * Runs a cellular automaton on a 300 by 300 grid and draws it in a window. The constructor fills
 * the grid with random 0s and 1s and starts a thread that repaints and then computes the next
 * generation, about every 5 ms. changeData and the copy in paint both lock this component, so they
 * never interleave on the shared grid.
 */
package javaapplication3;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class JavaApplication3 extends JComponent implements Runnable{
   /**
    * Cell values, also painted as the green channel: 0, 1 or 255.
    */
   int[][] Data = new int[300][300];
   /**
    * Neighbour sums for the generation being computed; only indices 1 to 298 are written.
    */
   int[][] Counts =new int [300][300];
public JavaApplication3()
{
    generateData();
    // Started inside the constructor, so generations can advance before the window is shown.
    Thread t = new Thread(this);
    t.start();
    
}

   public void run(){
       while(true)
      {
          repaint(); 
          changeData();
          
         // An interrupt is ignored, so the loop only ends when the program exits.
         try{Thread.sleep(5);}catch( InterruptedException e ) { }
      }
  }
   public void generateData(){
        Random generator = new Random();
        for(int x=0;x<300;x++)
        {
            for(int y=0;y<300;y++)
            {
                Data[x][y]=generator.nextInt(2); //1 bit color
            }
        }
    }
    
    public synchronized void changeData()
    {
        Random generator = new Random();
    // The outer ring of cells is never updated and keeps its first random values.
    for(int x=1;x<299;x++)
    { //count 8 neighbours
        for(int y=1;y<299;y++)
        {
            // Sums values, not live flags: a single neighbour at 255 makes the sum at least 255,
            // which lands in the default case.
            Counts[x][y]=Data[x-1][y-1]+Data[x][y-1]+Data[x][y+1]+Data[x-1][y]+Data[x-1][y+1]+Data[x+1][y]+Data[x+1][y-1]+Data[x+1][y+1];
        }
    }

    // Every count in Counts is filled before any Data cell changes, so each update reads only the
    // previous generation.
    for(int x=1;x<299;x++)
    { //test 8 neighbours
        for(int y=1;y<299;y++)
        {
            switch(Counts[x][y])
            {
                case 1: Data[x][y]=0;break;
                case 2: Data[x][y]=0;break;
                case 3: Data[x][y]=255;break;
                case 4: Data[x][y]=255;break;
                case 5: Data[x][y]=0;break;
                case 6: Data[x][y]=0;break;
                case 7: Data[x][y]=0;break;
                case 8: Data[x][y]=0;break;
                // Reached for a sum of 0 or above 8, e.g. 255+1=256, giving value 1, a near-black
                // green.
                default: Data[x][y]=1;break;
            }
        }
    }
    for(int z=0;z<10000;z++)
    {//draw 10000 random coordinates; they are not used
            int xa=generator.nextInt(300);
            int ya=generator.nextInt(300); 
    }
    }
    
    public void paint(Graphics g) {
        // The cells are copied while changeData cannot run, so each frame shows one generation.
        int[][] cells=new int[300][];
        synchronized(this){for(int x=0;x<300;x++) cells[x]=Data[x].clone();}
        for(int x=0;x<300;x++)
        {
            for(int y=0;y<300;y++)
                {    
                    g.setColor(new Color(0,cells[x][y],0));
                    g.fillRect(x,y,1,1);
                    g.setColor(Color.BLACK);
                    g.drawRect(0,0,299,299);
                }
        }
}
    public static void main(String[] args) {
        JFrame f=new JFrame("Ripples");
        f.add(new JavaApplication3());
        f.setSize(316,339);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setVisible(true);

    }
}
