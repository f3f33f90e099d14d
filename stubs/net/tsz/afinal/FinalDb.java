// Stand-in for afinal's FinalDb (afinal is not served by any registry): keeps objects in a real SQLite
// table per class (name from @Table, else the class name), one column per field, "_id" or "id" the
// integer key. Values go into SQL as parameters.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;

public class FinalDb {
	private final Context context;

	private FinalDb(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalDb create(Context context) {
		return new FinalDb(context);
	}

	/**
	 * Writes the row id that SQLite assigns back into the key field, which afinal's save does not
	 * do (its saveBindId does). A key of 0 is left out, so SQLite picks the id.
	 */
	public void save(Object entity) {
		SQLiteDatabase db = open(entity.getClass());
		try {
			ContentValues values = new ContentValues();
			Field key = null;
			for (Field f : fields(entity.getClass())) {
				Object v = f.get(entity);
				if (isKey(f)) {
					key = f;
					if (((Number) v).longValue() == 0) {
						continue;
					}
				}
				if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof Number) {
					values.put(f.getName(), ((Number) v).longValue());
				} else {
					values.put(f.getName(), v.toString());
				}
			}
			long rowId = db.insertOrThrow(tableName(entity.getClass()), null, values);
			if (key != null) {
				setNumber(key, entity, rowId);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
	}

	public <T> List<T> findAll(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = open(clazz);
		Cursor c = db.query(tableName(clazz), null, null, null, null, null, null);
		try {
			Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			while (c.moveToNext()) {
				T item = ctor.newInstance();
				for (Field f : fields(clazz)) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || c.isNull(i)) {
						continue;
					}
					if (f.getType() == String.class) {
						f.set(item, c.getString(i));
					} else {
						setNumber(f, item, c.getLong(i));
					}
				}
				list.add(item);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	/**
	 * Deletes by every key field's value; an entity whose key is 0 matches no row.
	 */
	public void delete(Object entity) {
		SQLiteDatabase db = open(entity.getClass());
		try {
			for (Field f : fields(entity.getClass())) {
				if (isKey(f)) {
					db.delete(tableName(entity.getClass()), f.getName() + "=?",
							new String[] { String.valueOf(f.get(entity)) });
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
	}

	private SQLiteDatabase open(Class<?> clazz) {
		SQLiteDatabase db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + tableName(clazz) + "\" (");
		String sep = "";
		for (Field f : fields(clazz)) {
			sql.append(sep).append('"').append(f.getName()).append('"');
			if (isKey(f)) {
				sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			} else {
				sql.append(f.getType() == String.class ? " TEXT" : " INTEGER");
			}
			sep = ", ";
		}
		db.execSQL(sql.append(')').toString());
		return db;
	}

	private static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getName().replace('.', '_');
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
				continue;
			}
			Class<?> t = f.getType();
			if (t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static boolean isKey(Field f) {
		return f.getName().equals("_id") || f.getName().equals("id");
	}

	private static void setNumber(Field f, Object target, long value) throws IllegalAccessException {
		Class<?> t = f.getType();
		f.set(target, t == int.class || t == Integer.class ? (Object) Integer.valueOf((int) value) : Long.valueOf(value));
	}
}
