package com.v3d.equalcore.internal.services.netstat;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stores a state object as JSON in a file
 */
public class JsonFileStore<T>
{
    private final File file;
    private final Gson gson;

    /**
     * @param name name of the state file to target
     */
    public JsonFileStore(Context context, String name)
    {
        this.file = new File(context.getFilesDir(), name);
        this.gson = new Gson();
    }

    public JsonFileStore(File file)
    {
        this.file = file;
        this.gson = new Gson();
    }

    private String readFile(File file) throws IOException
    {
        StringBuilder text = new StringBuilder();
        // A missing file gives an empty string, and Gson turns that into null.
        if(file.exists())
        {
            BufferedReader br = null;
            FileReader fr = null;
            try
            {
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                String line;
                while((line = br.readLine()) != null)
                    text.append(line).append('\n');
            }
            finally
            {
                // Each reader is closed on its own so a failure on one still lets the other close.
                if(br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch(IOException exc)
                    { /* Just ignore, cannot do more */ }
                }
                if(fr != null)
                {
                    try
                    {
                        fr.close();
                    }
                    catch(IOException exc)
                    { /* Just ignore, cannot do more */ }
                }
            }
        }
        return text.toString();
    }

    public <TT> TT load(Class<TT> tClass) throws IOException
    {
        try
        {
            String text = readFile(file);
            // Any read or parse error gives null here, so this method does not throw despite its
            // signature.
            return gson.fromJson(text, tClass);
        }
        catch(Exception exc)
        {
            return null;
        }
    }

    /**
     * Save the state to disk
     *
     * @param state the state to be saved
     * @throws IOException if the state cannot be written
     */
    public void save(T state) throws IOException
    {
        try
        {
            String json = gson.toJson(state);

            FileWriter fw = null;
            try
            {
                fw = new FileWriter(file);
                fw.write(json);
                // The writer is closed here so write errors show up; the second close in finally
                // only covers failures.
                fw.close();
            }
            finally
            {
                if(fw != null)
                {
                    try
                    {
                        fw.close();
                    }
                    catch(IOException exc)
                    { /* Just ignore, cannot do more */ }
                }
            }
        }
        catch(Exception exc)
        {
            // Gson and write errors both come out as IOException, so callers need one catch.
            throw new IOException(exc);
        }
    }

    /**
     * Delete the bound file on disk
     */
    public boolean deleteFile()
    {
        if(!file.delete())
        {
            // If deleting fails, the file is removed at JVM exit, and false is returned.
            this.file.deleteOnExit();
            return false;
        }
        return true;
    }
}
