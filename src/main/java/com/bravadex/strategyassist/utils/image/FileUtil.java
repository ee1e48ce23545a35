/*
 * Static helpers for an Android app's local files: they measure files and folders, delete and copy
 * trees, build timestamp-based names, and create empty files in fixed cache subfolders. A size
 * query walks a directory through getFileSizes, which sums getFileSize for each plain file, and
 * the byte total is then scaled by formetFileSize or FormetFileSize. Most file creators resolve a
 * folder under the application's external cache directory, fall back to a folder under the
 * external storage root when that directory is null, make it with createDir, and create the file
 * inside it. Other helpers map content URIs to paths, base64-encode a file and ask the media
 * scanner to index files. No state is kept between calls apart from the application instance they
 * read.
 */
package com.bravadex.strategyassist.utils.image;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.bravadex.strategyassist.application.StrategyAssistApplication;
import com.bravadex.strategyassist.utils.LogDebug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtil {

	/* 单位长度 */

	public static final int SIZETYPE_B = 1;// 获取文件大小单位为B
	/**
	 * Together with SIZETYPE_B these pick the divisor FormetFileSize applies: 1, 1024, 1048576 or
	 * 1073741824 bytes. Any other value leaves its result at 0.
	 */
	public static final int SIZETYPE_KB = 2;// 获取文件大小单位为KB
	public static final int SIZETYPE_MB = 3;// 获取文件大小单位为MB
	public static final int SIZETYPE_GB = 4;// 获取文件大小单位为GB

	/**
	 * 获取文件或文件夹大小,并按指定单位换算
	 * 
	 * @param filePath
	 *            文件或文件夹路径
	 * @param sizeType
	 *            单位类型
	 * @return
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		// A directory is summed recursively and a plain file is measured directly. If either path
		// throws, the stack trace is logged and the size stays 0. Because getFileSize creates
		// missing files, asking for the size of a path that does not exist leaves an empty file
		// there and reports 0.
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getFileSizes(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogDebug.d("获取文件大小 获取失败!");
		}
		return FormetFileSize(blockSize, sizeType);
	}

	/**
	 * Measures the same way as getFileOrFilesSize, but formetFileSize picks the unit from the size
	 * itself. A failed or empty measurement therefore comes back as "0B".
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getFileSizes(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogDebug.d("获取文件大小 获取失败!");
		}
		return formetFileSize(blockSize);
	}

	/**
	 * 获取指定文件大小,文件不存在时创建该文件
	 *
	 * @param file
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
    public static long getFileSize(File file) throws Exception {
		// The byte count comes from available() on a freshly opened stream. A missing file is not
		// reported but created as an empty file. createNewFile throws IOException to the caller if
		// the parent folder is absent.
		long size = 0;
		FileInputStream fis = null;
		if (file.exists()) {
			fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		} else {
			file.createNewFile();
			LogDebug.d("获取文件大小 文件不存在!");
		}
		return size;
	}

	/**
	 * 获取指定文件夹
	 * 
	 * @param f
	 * @return
	 * @throws Exception
	 */
	private static long getFileSizes(File f) throws Exception {
		// Sums depth-first: subfolders recurse and plain files go through getFileSize, so nested
		// sizes add into one total. An empty folder contributes 0.
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFileSizes(flist[i]);
			} else {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	/**
	 * 转换文件大小
	 * 
	 * @param fileS
	 * @return
	 */
	private static String formetFileSize(long fileS) {
		// The thresholds are powers of 1024, and each branch keeps two decimals using the default
		// locale's separator. Example: 1536 bytes is not under 1024 but is under 1048576, so it
		// becomes 1536 / 1024 = 1.5 and prints "1.50KB". 500 bytes prints "500.00Byte". Zero is
		// handled first and gives "0B".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS == 0) {
			return "0B";
		}
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "Byte";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * 转换文件大小,指定转换的类型
	 * 
	 * @param fileS
	 * @param sizeType
	 * @return
	 */
	public static double FormetFileSize(long fileS, int sizeType) {
		// US symbols fix the decimal mark to '.', which Double.valueOf needs in order to parse the
		// formatted text back. A comma from another locale would make that parse throw. Example:
		// 1536 bytes with SIZETYPE_KB formats 1.5 as "1.50" and returns 1.5, so rounding to two
		// places happens in the formatting step.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		double fileSizeLong = 0;
		try {
			switch (sizeType) {
			case SIZETYPE_B:
				fileSizeLong = Double.valueOf(df.format((double) fileS));
				break;
			case SIZETYPE_KB:
				fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
				break;
			case SIZETYPE_MB:
				fileSizeLong = Double
						.valueOf(df.format((double) fileS / 1048576));
				break;
			case SIZETYPE_GB:
				fileSizeLong = Double
						.valueOf(df.format((double) fileS / 1073741824));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileSizeLong;
	}

	/**
	 * 删除指定文件夹下所有文件
	 * 
	 * @param path
	 *            文件夹完整绝对路径
	 * @return
	 */
	public static boolean delAllFile(String path) {
		// Returns false at once when the path is missing or is not a folder. Each child path is
		// built with or without an added separator, depending on whether path already ends in one.
		// Plain children are deleted; subfolders are emptied and then removed through delFolder.
		// Any exception stops the loop and is only printed.
		boolean flag = false;
		try {
			File file = new File(path);
			if (!file.exists()) {
				return flag;
			}
			if (!file.isDirectory()) {
				return flag;
			}
			String[] tempList = file.list();
			File temp = null;
			for (int i = 0; i < tempList.length; i++) {
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}
				if (temp.isFile()) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
					delFolder(path + "/" + tempList[i]);// 再删除空文件夹
					flag = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 删除文件夹
	 * 
	 * @param folderPath
	 *            文件夹完整绝对路径
	 */
	public static void delFolder(String folderPath) {
		// Emptying the folder first is what lets the final delete succeed, since File.delete
		// removes only empty folders. Failures are printed, not thrown, so callers cannot tell
		// whether the folder is gone.
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath.toString();
			java.io.File myFilePath = new java.io.File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 判断SD卡是否存在 */
	public static boolean checkSdcardExistOrNot() {
		// Only the fully mounted, writable state counts. Read-only media and every other state
		// return false.
		String sdStatus = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
			return true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdStatus)) {
			return false;
		}
		return false;
	}

	/**
	 * 判断指定的文件是否存在
	 * 
	 * @param paramString
	 *            :文件路径
	 * @return 存在:true;不存在:false
	 */
	public static boolean checkFileExistOrNot(String paramString) {
		// Checks existence only, so a folder at the path also counts as present.
		File localFile = new File(paramString);
		if (!localFile.exists()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 创建指定的文件
	 * 
	 * @param paramString
	 *            :文件路径
	 */
	public static void createFile(String paramString) throws IOException {
		// Creates an empty file only when nothing exists at the path. The parent folder must
		// already exist, or createNewFile throws IOException to the caller.
		File localFile = new File(paramString);
		if (!localFile.exists()) {
			localFile.createNewFile();
		}
	}

	/**
	 * 文件夹不存在创建指定的文件夹
	 * 
	 * @param paramString
	 *            :文件夹路径
	 */
	public static void createDir(String paramString) {
		// mkdirs also creates any missing parent folders. Nothing is done when the path already
		// exists, even if it is a file.
		File localFile = new File(paramString);
		if (!localFile.exists()) {
			localFile.mkdirs();
		}
	}

	/** 删除指定文件和目录 */
	public static void deleteFile(File file) {
		// Works depth-first: children of a folder are deleted before the folder itself, because
		// only empty folders can be removed. A null listing, as for a missing path, skips the
		// loop.
		if (file.isFile()) {
			file.delete();
		} else {
			File[] list = file.listFiles();
			for (int i = 0; list != null && i < list.length; i++) {
				deleteFile(list[i]);
			}
		}
		file.delete();
	}

	/**
	 * If tag is an existing file, src must be a file and its bytes overwrite tag; a folder source
	 * throws RuntimeException. Otherwise tag is treated as a folder and created if needed. A file
	 * source lands inside it under its own name; for a folder source, each child is copied into
	 * tag, and subfolders recurse with a same-named target that the next call creates. Example:
	 * copying folder a, holding b.txt and c/d.txt, to x gives x/b.txt and x/c/d.txt.
	 */
	private static void copy(File src, File tag) throws IOException {
		if (tag.isFile()) {
			if (src.isFile()) {
				copyFile(src, tag);
			} else {
				throw new RuntimeException("不能将文件夹复制到文件中！");
			}
		} else {
			if (!tag.exists()) {
				tag.mkdirs();
			}
			if (src.isFile()) {
				File to = new File(tag.getPath() + File.separator + src.getName());
				copyFile(src, to);
			} else {
				for (File s : src.listFiles()) {
					if (s.isFile()) {
						File t = new File(tag.getPath() + File.separator + s.getName());
						copyFile(s, t);
					} else {
						File t = new File(tag.getPath() + File.separator + s.getName());
						copy(s, t);
					}
				}
			}

		}
	}

	/**
	 * Streams bytes through a 1024-byte buffer and writes exactly the count each read returns, so
	 * the final partial chunk is not padded. I/O errors are printed rather than thrown, and both
	 * streams are closed in finally.
	 */
	private static void copyFile(File src, File tag) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(src);
			fos = new FileOutputStream(tag);
			byte[] buff = new byte[1024];
			int len = 0;
			while ((len = fis.read(buff)) != -1) {
				fos.write(buff, 0, len);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 以当前时间戳作为图片文件名
	 *
	 * @return
	 */
	public static File createImageFile() {
		// Delegates to createImageFile(String), so the file goes into the CDZX folder and an
		// existing file of that name is kept, not emptied. The name is the millisecond clock
		// followed by "pic.JPG".
		return createImageFile(System.currentTimeMillis() + "pic.JPG");
	}

	/**
	 * 以固定名称在图片缓存目录中创建图片文件
	 *
	 * @return
	 */
	public static File createImageFileCheck() {
		// Every call targets the same "pic.JPG" in picCache. createImageFileCheck deletes and
		// recreates that file, so the previous content is discarded each time.
		return createImageFileCheck("pic.JPG");
	}

	/**
	 * 以当前时间戳作为图片文件名
	 *
	 * @return
	 */
	public static File createImageFileCheckCurrentTimeMillis() {
		// The name is "a", then getRandom100, the millisecond clock, getRandom100 again, and
		// "pic.JPG". The empty-string checks only matter if getRandom100 failed and returned "".
		// Because getRandom100 uses a fixed seed, the clock is the only part that changes between
		// calls.
		String filename = getRandom100();
		if (!TextUtils.isEmpty(filename)) {
			filename = "a" + filename + System.currentTimeMillis();
		} else {
			filename = "a" + System.currentTimeMillis();
		}
		String filename1 = getRandom100();
		if (!TextUtils.isEmpty(filename1)) {
			filename += filename1;
		}
		filename += "pic.JPG";
		return createImageFileCheck(filename);
	}

	/**
	 * 以当前时间戳作为图片名称
	 *
	 * @return
	 */
	public static String createJPGFileNameCurrentTimeMillisCheck() {
		// Builds the same layout as createImageFileCheckCurrentTimeMillis but returns only the
		// name, without creating a file.
		String filename = getRandom100();
		if (!TextUtils.isEmpty(filename)) {
			filename = "a" + filename + System.currentTimeMillis();
		} else {
			filename = "a" + System.currentTimeMillis();
		}
		String filename1 = getRandom100();
		if (!TextUtils.isEmpty(filename1)) {
			filename += filename1;
		}
		filename += "pic.JPG";
		return filename;
	}

	/**
	 * 以当前时间戳作为png图片名称
	 */
	public static String createPngFileNameCurrentTimeMillisCheck() {
		// Like the JPG name builder, but the trailing part comes from getRandom50 and the suffix
		// is "pic.png".
		String filename = getRandom100();
		if (!TextUtils.isEmpty(filename)) {
			filename = "a" + filename + System.currentTimeMillis();
		} else {
			filename = "a" + System.currentTimeMillis();
		}
		String filename1 = getRandom50();
		if (!TextUtils.isEmpty(filename1)) {
			filename += filename1;
		}
		filename += "pic.png";
		return filename;
	}

	/**
	 * Uses the same folder rule as createImageFileCheck: picCache under the external cache
	 * directory, else CDZX/picCache under external storage. Here the application is obtained
	 * through getInstance. An existing file is deleted and an empty one created. Exceptions are
	 * printed, and the result is null if one occurs before the File is built.
	 */
	public static File createImageFileCheckPng(String pngName) {
		String strImageOnSDPath = null;
		File cacheImageFile = null;
		try {
			String rootPath;
			File externalCacheDir = StrategyAssistApplication.getInstance().getExternalCacheDir();
			if (externalCacheDir != null) {
				rootPath = externalCacheDir + File.separator + "picCache";
			} else {
				rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX" + File.separator + "picCache";
			}
			strImageOnSDPath = rootPath;
			createDir(strImageOnSDPath);
			cacheImageFile = new File(strImageOnSDPath + File.separator + pngName);
			if (cacheImageFile.exists()) {
				cacheImageFile.delete();
			}
			cacheImageFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheImageFile;
	}

	/**
	 * 以当前时间戳作为mp4视频文件名
	 *
	 * @return
	 */
	public static String createMP4FileNameCurrentTimeMillisCheck() {
		// Same name layout as the JPG builders, with the suffix "video.mp4". No file is created.
		String filename = getRandom100();
		if (!TextUtils.isEmpty(filename)) {
			filename = "a" + filename + System.currentTimeMillis();
		} else {
			filename = "a" + System.currentTimeMillis();
		}
		String filename1 = getRandom100();
		if (!TextUtils.isEmpty(filename1)) {
			filename += filename1;
		}
		filename += "video.mp4";
		return filename;
	}

	/**
	 * 随机数，100以内
	 *
	 * @return
	 */
	public static String getRandomIn100() {
		// Uses an unseeded Random, so values differ between calls. "" comes back only if an
		// exception is thrown.
		String rs = "";
		try {
			Random r = new Random();
			int i = r.nextInt(100);		  //生成的随机数是0到100之间去掉100的数，包括0不包括100
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * 随机数1000以内
	 *
	 * @return
	 */
	public static String getRandomIn1000() {
		// Same as getRandomIn100, with a bound of 1000.
		String rs = "";
		try {
			Random r = new Random();
			int i = r.nextInt(1000);		  //生成的随机数是0到1000之间去掉1000的数，包括0不包括1000
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}


	/**
	 * 以固定种子100生成的随机数
	 *
	 * @return
	 */
	public static String getRandom100() {
		// Seeding with the constant 100 makes every call produce the same int, so the returned
		// string does not change between calls.
		String rs = "";
		try {
			Random r = new Random(100);
			int i = r.nextInt();		  //生成的随机数
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}


	/**
	 * 随机数，100以内
	 *
	 * @return
	 */
	public static String getRandom100Int() {
		// Same range and behaviour as getRandomIn100.
		String rs = "";
		try {
			Random r = new Random();
			int i = r.nextInt(100);		  //生成的随机数是0到100之间去掉100的数，包括0不包括100
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * 随机数，1000以内
	 *
	 * @return
	 */
	public static String getRandom1000Int() {
		// Same range and behaviour as getRandomIn1000.
		String rs = "";
		try {
			Random r = new Random();
			int i = r.nextInt(1000);		  //生成的随机数是0到1000之间去掉1000的数，包括0不包括1000
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}


	/**
	 * 随机数，10000以内
	 *
	 * @return
	 */
	public static String getRandom10000Int() {
		// Same pattern with a bound of 10000, giving 0 to 9999.
		String rs = "";
		try {
			Random r = new Random();
			int i = r.nextInt(10000);		  //生成的随机数是0到10000之间去掉10000的数，包括0不包括10000
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * 以固定种子50生成的随机数
	 *
	 * @return
	 */
	public static String getRandom50() {
		// Same as getRandom100 but seeded with 50, so every call yields its own unchanging string.
		String rs = "";
		try {
			Random r = new Random(50);
			int i = r.nextInt();		  //生成的随机数
			rs = "" + i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * 在图片缓存目录中创建文件,已存在则先删除
	 *
	 * @param pngName
	 * @return
	 */
	public static File createImageFileCheck(String pngName) {
		// Resolves picCache under the external cache directory, or CDZX/picCache under external
		// storage when that directory is null, and creates it. An existing file of the same name
		// is deleted before an empty one is created, so callers get a zero-length file. Exceptions
		// are printed and may leave the result null.
		String strImageOnSDPath = null;
		File cacheImageFile = null;
		try {
			String rootPath;
			File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
			if (externalCacheDir != null) {
				rootPath = externalCacheDir + File.separator + "picCache";
			} else {
				rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX" + File.separator + "picCache";
			}
			strImageOnSDPath = rootPath;
			createDir(strImageOnSDPath);
			cacheImageFile = new File(strImageOnSDPath + File.separator + pngName);
			if (cacheImageFile.exists()) {
				cacheImageFile.delete();
			}
			cacheImageFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheImageFile;
	}

	/**
	 * 以固定名称在视频缓存目录中创建mp4文件
	 *
	 * @return
	 */
	public static File createVideoMp4FileCheck() {
		// Uses one fixed name in videoCache, so each call replaces the previous "video.mp4" with
		// an empty file.
		return createVideoMp4FileCheck("video.mp4");
	}

	/**
	 * 以当前时间戳作为mp4文件名
	 *
	 * @return
	 */
	public static File createVideoMp4FileCheckCurrentTimeMillis() {
		// Same name layout as createMP4FileNameCurrentTimeMillisCheck, but the file is also
		// created through createVideoMp4FileCheck.
		String filename = getRandom100();
		if (!TextUtils.isEmpty(filename)) {
			filename = "a" + filename + System.currentTimeMillis();
		} else {
			filename = "a" + System.currentTimeMillis();
		}
		String filename1 = getRandom100();
		if (!TextUtils.isEmpty(filename1)) {
			filename += filename1;
		}
		filename += "video.mp4";
		return createVideoMp4FileCheck(filename);
	}

	/**
	 * Mirrors createImageFileCheck with videoCache as the subfolder. The folder is created, an
	 * existing file is deleted and an empty one is created. Failures are printed, and the result
	 * may be null.
	 */
	public static File createVideoMp4FileCheck(String  mp4Name) {
		String strImageOnSDPath = null;
		File cacheImageFile = null;
		try {
			String rootPath;
			File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
			if (externalCacheDir != null) {
				rootPath = externalCacheDir + File.separator + "videoCache";
			} else {
				rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX" + File.separator + "videoCache";
			}
			strImageOnSDPath = rootPath;
			createDir(strImageOnSDPath);
			cacheImageFile = new File(strImageOnSDPath + File.separator + mp4Name);
			if (cacheImageFile.exists()) {
				cacheImageFile.delete();
			}
			cacheImageFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheImageFile;
	}


	/**
	 * 给指定的文件命名
	 */
	public static File createImageFile(String pngName) {
		// Unlike the Check variants, this returns an existing file untouched, content included.
		// The application and cache-folder lookup sit outside the try, so failures there reach the
		// caller; only createNewFile errors are caught.
		String rootPath;
		File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
		if (externalCacheDir != null) {
			rootPath = externalCacheDir + File.separator + "CDZX";
		} else {
			rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX";
		}
		String strImageOnSDPath = rootPath;
		createDir(strImageOnSDPath);
		File image = new File(strImageOnSDPath + File.separator + pngName);
		if (!image.exists()) {
			try {
				image.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return image;
	}


	/**
	 * 没有就创建，给指定的文件夹和文件名
	 */
	public static File createImageFile(String dirPath, String pngName) {
		// Creates the given folder and any missing parents first. An existing file is kept as it
		// is.
		String strImageOnSDPath = dirPath;
		createDir(strImageOnSDPath);
		File image = new File(strImageOnSDPath + File.separator + pngName);
		if (!image.exists()) {
			try {
				image.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * 以当前日期时间作为图片文件名
	 *
	 * @return
	 */
	public static File createRandomImageFile() {
		// The pattern has one-second resolution. Two calls within the same second get the same
		// name, and createImageFile then returns the already existing file. The date is formatted
		// with the device's default locale.
		String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".JPG";
		return createImageFile(imageFileName);
	}

	/**
	 * 通过 uri 获得路径
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		// Queries the provider and reads the "_data" column of the first row. If the query returns
		// no cursor, the URI's own path is used. If the column is missing, getColumnIndex gives -1
		// and getString throws, which lands in the catch.
		String result = "";
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contentUri, null, null, null, null);
			if (cursor == null) {
				result = contentUri.getPath();
			} else {
				cursor.moveToFirst();
				int idx = cursor.getColumnIndex("_data");
				result = cursor.getString(idx);
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			// Fallback for URIs whose encoded path contains "/external_files/": the part after it
			// is appended to the external storage root. For example,
			// "/x/external_files/DCIM/a.jpg" becomes the root plus "/DCIM/a.jpg". If the marker is
			// absent, index 1 is out of range and result keeps its earlier value.
			try {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + contentUri.getEncodedPath().split("/external_files/")[1];
				result = path;
			} catch (Exception ex) {
				// 无法解析时返回已取得的结果
			}
		}
		return result;
	}

	/**
	 * 读取文件并返回文件的base64
	 *
	 * @param path
	 * @return String
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
	public static String encodeBase64File(String path) throws Exception {
		// Reads the whole file into one array sized from file.length(), so the file must fit in an
		// int-sized array held in memory. Base64.DEFAULT output includes line breaks.
		File file = new File(path);
		FileInputStream inputFile = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	/**
	 * 给 原生名称 拼接上 随机数
	 *
	 * @param fileName
	 * @return
	 */
	public static String getResetFileName(String fileName) {
		try {
			// The prefix is the last six decimal digits of the millisecond clock, without zero
			// padding. Example: a clock of 1234567890 gives 567890, so "photo.jpg" becomes
			// "567890photo.jpg"; a remainder of 42 gives "42photo.jpg".
			long currentTime = System.currentTimeMillis() % 1000000;
			fileName = currentTime + fileName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * 通过发送广播通知图片扫描器扫描图片
	 * 
	 * @param context
	 * @param fileUri
	 */
	public static void scanFileBySendBroadcast(Context context, Uri fileUri) {
		try {
			// Asks the media scanner, through the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast, to
			// index the file at fileUri. Failures are printed and swallowed.
			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
			context.sendBroadcast(scanIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用系统方法扫描一个文件
	 *
	 * @param context
	 * @param file
	 */
	public static void scanFile(Context context, File file) {
		try {
			// Passes the single absolute path with null MIME types, so the scanner infers the
			// type, and with no completion callback. The call returns without waiting for the
			// scan.
			String[] paths = new String[1];
			paths[0] = file.getAbsolutePath();
			MediaScannerConnection.scanFile(context, paths, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}





	/**
	 * 创建分享临时使用的图片文件
	 * 
	 * @return
	 */
	public static File createShareImageFile(String pngName) {
		// Uses shareCache, the same folder that deleteShareImage and getShareImageCachePath
		// compute, so the three must change together. An existing file is replaced by an empty
		// one.
		String strImageOnSDPath = null;
		File cacheImageFile = null;
		try {
			String rootPath;
			File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
			if (externalCacheDir != null) {
				rootPath = externalCacheDir + File.separator + "shareCache";
			} else {
				rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX" + File.separator
						+ "shareCache";
			}
			strImageOnSDPath = rootPath;
			createDir(strImageOnSDPath);
			cacheImageFile = new File(strImageOnSDPath + File.separator + pngName);
			if (cacheImageFile.exists()) {
				cacheImageFile.delete();
			}
			cacheImageFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheImageFile;
	}

	/**
	 * 分享保存的临时图片也需要删除掉
	 * @param pngName
	 */
	public static void deleteShareImage(String pngName) {
		// Recomputes the shareCache folder and deletes pngName there if it is present. The folder
		// is created if missing, even though nothing is written to it.
		String strImageOnSDPath = null;
		File cacheImageFile = null;
		try {
			String rootPath;
			File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
			if (externalCacheDir != null) {
				rootPath = externalCacheDir + File.separator + "shareCache";
			} else {
				rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX" + File.separator
						+ "shareCache";
			}
			strImageOnSDPath = rootPath;
			createDir(strImageOnSDPath);
			cacheImageFile = new File(strImageOnSDPath + File.separator + pngName);
			if (cacheImageFile.exists()) {
				cacheImageFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享时,保存分享图片的缓存文件夹根目录
	 * @return
	 */
	public static String getShareImageCachePath() {
		// Returns the folder path without creating the folder. The result is "" only if resolving
		// the path throws.
		String strImageOnSDPath = "";
		try {
			String rootPath;
			File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
			if (externalCacheDir != null) {
				rootPath = externalCacheDir + File.separator + "shareCache";
			} else {
				rootPath = Environment.getExternalStorageDirectory() + File.separator + "CDZX" + File.separator
						+ "shareCache";
			}
			strImageOnSDPath = rootPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strImageOnSDPath;
	}

	/**
	 * 以当前时间戳作为图片文件名
	 * 同样的方法，不同的命名
	 *
	 * @return
	 */
	public static File createImageFileCache() {
		// The name is the millisecond clock, the constant from getRandom100 and "pic.JPG", handed
		// to createImageFileCache.
		return createImageFileCache(System.currentTimeMillis() + getRandom100() + "pic.JPG");
	}

	/**
	 * 给指定的文件命名
	 * 同样的方法，不同的命名
	 */
	public static File createImageFileCache(String pngName) {
		// Uses TemporaryFileCache, whose fallback sits directly under external storage rather than
		// under CDZX. An existing file is kept with its content.
		String rootPath;
		File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
		if (externalCacheDir != null) {
			rootPath = externalCacheDir + File.separator + "TemporaryFileCache";
		} else {
			rootPath = Environment.getExternalStorageDirectory() + File.separator + "TemporaryFileCache";
		}
		String strImageOnSDPath = rootPath;
		createDir(strImageOnSDPath);
		File image = new File(strImageOnSDPath + File.separator + pngName);
		if (!image.exists()) {
			try {
				image.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * 同样的方法
	 * 固定名字
	 */
	public static File createImageFileCacheCheck() {
		// Every call resolves the same fileCache.JPG in FileCacheTemporary. The fallback folder
		// sits directly under external storage, not under CDZX.
		String rootPath;
		File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
		if (externalCacheDir != null) {
			rootPath = externalCacheDir + File.separator + "FileCacheTemporary";
		} else {
			rootPath = Environment.getExternalStorageDirectory() + File.separator + "FileCacheTemporary";
		}
		String strImageOnSDPath = rootPath;
		createDir(strImageOnSDPath);
		File image = new File(strImageOnSDPath + File.separator + "fileCache.JPG");
		try {
			if (image.exists()){
				image.delete();
			}else {
				image.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 头像图片
	 * @return 返回头像图片
	 */
	public static File createHeadPortraitFileCacheCheck() {
		// Same pattern as createImageFileCacheCheck, with the HeadPortraitFileCache folder and the
		// fixed name headPortraitCache.JPG.
		String rootPath;
		File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
		if (externalCacheDir != null) {
			rootPath = externalCacheDir + File.separator + "HeadPortraitFileCache";
		} else {
			rootPath = Environment.getExternalStorageDirectory() + File.separator + "HeadPortraitFileCache";
		}
		String strImageOnSDPath = rootPath;
		createDir(strImageOnSDPath);
		File image = new File(strImageOnSDPath + File.separator + "headPortraitCache.JPG");
		try {
			if (image.exists()){
				image.delete();
			}else {
				image.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * webview上传图片使用的缓存文件
	 * @return 返回webview上传图片的缓存文件
	 */
	public static File createUploadH5FileCacheCheck() {
		// Same pattern, with the WebUploadCachePictureFile folder and the fixed name
		// webUploadPictureCache.png.
		String rootPath;
		File externalCacheDir = StrategyAssistApplication.getStrategyAssistApplication().getExternalCacheDir();
		if (externalCacheDir != null) {
			rootPath = externalCacheDir + File.separator + "WebUploadCachePictureFile";
		} else {
			rootPath = Environment.getExternalStorageDirectory() + File.separator + "WebUploadCachePictureFile";
		}
		String strImageOnSDPath = rootPath;
		createDir(strImageOnSDPath);
		File image = new File(strImageOnSDPath + File.separator + "webUploadPictureCache.png");
		try {
			if (image.exists()){
				image.delete();
			}else {
				image.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}


}
