/*
 * Static helpers for three jobs. For external storage, it checks the mount state and reports free
 * megabytes. For assets, it reads a whole file as GB2312 text, copies one file, or copies a
 * directory tree into a target folder while keeping the relative paths. For preferences, it reads,
 * writes, removes and clears string and int values in the app's default SharedPreferences, and
 * each write is committed synchronously.
 */
package com.jalberen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FileUtil {
	/*判断sd卡是否装载并可以进行读写*/
	
	public static boolean sdCardIsExist(){
		// True only for MEDIA_MOUNTED; a card mounted read-only reports a different state.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/*获取空间剩余*/
	public static long SDCardAvailableSize(){
		 long aSize=0;
		 if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
	           File pathFile = Environment.getExternalStorageDirectory(); 
	           StatFs statfs = new StatFs(pathFile.getPath());
	           long nBlocSize = statfs.getBlockSize(); 
	           long nAvailaBlock = statfs.getAvailableBlocks(); 
	           // The byte count is divided twice by 1024 with truncation: 100000 blocks of 4096
	           // bytes is 409600000 bytes, which gives 390. The result is 0 when the card is not
	           // mounted.
	           long nSDFreeSize = nAvailaBlock * nBlocSize/1024/1024; 
	           aSize = nSDFreeSize; 
	         } 
		 return aSize;   
	}
	
	/** 
     * 从assets目录中读取fileName对应的文件,返回字符串
     * @param fileName assets下指定的文件名(只能是文件名)
     * @return
     */
    public static String readAssetsFile(Context context, String fileName) {
        InputStream in = null;
        // Stays empty if opening or reading the asset throws.
        String res = "";
        try {
            in = context.getAssets().open(fileName);
            //获取文件的字节数
            int length = in.available();
            //创建byte数组
            byte[] buffer = new byte[length];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            in.close();
            // The bytes are always decoded as GB2312, whatever the asset holds.
            res = new String(buffer, "GB2312");//返回字符串
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    
    /** 
     * 从assets目录中复制文件到targetFolder
     * @param context
     * @param assetsFileName assets下指定的文件名(只能是文件名)
     * @param targetFolder   要拷贝到哪里
     * @return
     */
    public static boolean copyAssetsFile(Context context, String assetsFileName, String targetFolder) {
        boolean res = false;
        try {
            InputStream in = context.getAssets().open(assetsFileName);
            try {
                // The asset's relative name is appended to the folder, so "img/a.png" is written
                // to targetFolder/img/a.png, and that parent folder must already exist.
                FileOutputStream out = new FileOutputStream(targetFolder+File.separator+assetsFileName);
                try {
                    byte[] b = new byte[10240];
                    // Copies in 10 KB chunks until read returns no more bytes.
                    for(int i;(i=in.read(b)) > 0;){
                        out.write(b,0,i);
                    }
                } finally {
                    // The nested finally blocks close both streams even when a read or write
                    // throws.
                    out.close();
                }
            } finally {
                in.close();
            }
            // Reached only when the whole copy and both closes succeed.
            res = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /** 
     * 从assets目录中复制dirName到targetFolder,可以是目录，也可以是文件
     * @param context
     * @param dirName 目录名或文件名
     * @param targetFolder 要复制到哪里
     */
    public static void copyAssetsDir(Context context, String dirName, String targetFolder) {
        //如果文件夹不存在,则建立新文件夹 
        try {
            // 获取assets目录下的所有文件及目录名; a plain file lists nothing and is copied as it is
            String[] fileNames = context.getAssets().list(dirName);
            if (fileNames.length == 0) {
                copyAssetsFile(context, dirName, targetFolder);
                return;
            }
            // For dirName "img" and folder "/sdcard/x", this creates "/sdcard/x/img", which
            // copyAssetsFile then needs for the children.
            File f = new File(targetFolder+File.separator+dirName);
            if(!(f.exists()) && !(f.isDirectory())){
                f.mkdirs();
            }
            for (String fileName : fileNames) {
                // Child paths stay relative to the assets root, for example "img/a.png", so
                // nesting is kept in the target.
                String tempName = dirName+File.separator+fileName;
                try {
                    InputStream is = context.getAssets().open(tempName);
                    /**这里会抛异常,说明是目录,文件*/
                    is.close();
                    /**复制文件*/
                    copyAssetsFile(context, tempName, targetFolder);
                } catch (Exception e) {
                    /**如果是目录则递归赋值*/
                    copyAssetsDir(context, tempName, targetFolder);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    public static void addPreferences(Context mContext,Map<String, String> mAdd) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		// A null map still commits an empty edit.
		if (mAdd != null) {
			Set<Entry<String, String>> mSetMap = mAdd.entrySet();
			for (Iterator<Entry<String, String>> itr = mSetMap.iterator(); itr
					.hasNext();) {
				Map.Entry<String, String> entry = itr.next();
				mEditor.putString(entry.getKey(), entry.getValue());
			}
		}
		// commit writes synchronously; its boolean result is ignored.
		mEditor.commit();
	}
	
	public static void addPreferences(Context mContext,String key,String value) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(key, value);
		mEditor.commit();
	}
	
	public static void addIntPreferences(Context mContext,String key,int value) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putInt(key, value);
		mEditor.commit();
	}
	
	public static String getPreferences(Context mContext,String key) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext); 
		// Returns null when the key is absent.
		return  mPreferences.getString(key, null);
	}
	
	public static int getIntPreferences(Context mContext,String key) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
		// key.
		return  mPreferences.getInt(key, -1);
	}
	
	public static void cleanPreferences(Context mContext){
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		// Clears every key in the default preferences, not only those written through this class.
		mEditor.clear();
		mEditor.commit();
	}
	
	public static void removePreferences(Context mContext,String key) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.remove(key);
		mEditor.commit();
	}
}
