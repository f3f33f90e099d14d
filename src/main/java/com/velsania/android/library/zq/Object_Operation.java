/*
 * Writes an object to a file at the given path, creating missing parent folders and replacing any
 * old content. Strings are stored as raw UTF-8 bytes and anything else by Java serialization, so a
 * reader must use the matching format. Write errors, including objects that cannot be serialized,
 * are only printed.
 */
package com.velsania.android.library.zq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Object_Operation {

	public static void save(String path, Object obj) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try (FileOutputStream fos = new FileOutputStream(file)) {
			if (obj instanceof String) {
				fos.write(((String) obj).getBytes("UTF-8"));
			} else {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(obj);
				oos.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
