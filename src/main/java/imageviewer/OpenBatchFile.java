package imageviewer;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a batch file, one image a line as "path x y" with the target in image pixels. A relative
 * path is taken from the batch file's folder and blank lines are ignored. The batch is static, so
 * a bare new OpenBatchFile() reads the last one chosen; each batch read replaces the one before.
 */
public class OpenBatchFile
{
    private static String [] filePath=new String[500];// only take 500 files in a batch file
    private static int[] xLoc=new int[500];
    private static int[] yLoc=new int[500];

    public OpenBatchFile()
    {
    }
    public OpenBatchFile(String title)
    {
        filePath=new String[500];
        xLoc=new int[500];
        yLoc=new int[500];
        File batchFile=OpenFile.choose(title);
        if(batchFile==null)
            return;
        try(BufferedReader in=new BufferedReader(new FileReader(batchFile)))
        {
            int n=0;
            for(String line=in.readLine();line!=null&&n<500;line=in.readLine())
            {
                String[] part=line.trim().split("\\s+");
                if(part[0].isEmpty())
                    continue;
                File file=new File(part[0]);
                filePath[n]=(file.isAbsolute()?file:new File(batchFile.getParentFile(),part[0])).getPath();
                xLoc[n]=Integer.parseInt(part[1]);
                yLoc[n]=Integer.parseInt(part[2]);
                n++;
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
    public String[] passFilePath()
    {
        return filePath;
    }
    public int[] passXLoc()
    {
        return xLoc;
    }
    public int[] passYLoc()
    {
        return yLoc;
    }
    public Image passImageFile(int i)
    {
        return OpenFile.read(new File(filePath[i]));
    }
}
