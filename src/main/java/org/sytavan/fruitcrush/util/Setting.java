/*
 * Persists the sound switch as the first line of a small text file, either "true" or "false". load
 * reads it from external storage when the file is there, otherwise from local storage. If neither
 * file exists or reading fails, the value stays unchanged.
 */
package org.sytavan.fruitcrush.util;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

public class Setting {
	public static boolean soundEnabled = true;
	public final static String filename = "Princess.savedata";
	public static void load() {
		BufferedReader in = null;
		try {
			if(Gdx.files.isExternalStorageAvailable() && Gdx.files.external(filename).exists())
				in = new BufferedReader(Gdx.files.external(filename).reader());
			else if(Gdx.files.isLocalStorageAvailable() && Gdx.files.local(filename).exists())
				in = new BufferedReader(Gdx.files.local(filename).reader());
			if(in != null){
				// An empty file gives a null line, which parseBoolean turns into false.
				soundEnabled = Boolean.parseBoolean(in.readLine());
			}
		}catch(IOException e)
		{}
		finally{
			if(in != null)
				try{
					in.close();
				}catch(IOException e) {}
		}
	}
	
	public static void save(){
		BufferedWriter out = null;
		try{
			// Saving goes to external storage whenever it is available, which is the same order
			// load checks.
			if(Gdx.files.isExternalStorageAvailable())
				out = new BufferedWriter(Gdx.files.external(filename).writer(false));
			else 
				out = new BufferedWriter(Gdx.files.local(filename).writer(false));
			out.write(Boolean.toString(soundEnabled));
			out.write("\n");
		}catch(IOException e) {
		}finally{
			if(out != null)
				try{
					out.close();
				}catch(IOException e){}
		}
	}
}
