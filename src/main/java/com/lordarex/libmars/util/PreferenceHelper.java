/*
 * Reads and writes single values either in the app's default shared preferences or in a named
 * private preferences file, and copies annotated object fields to and from such a file by
 * reflection. Each save helper opens an editor, puts one value and commits it synchronously.
 * saveAnnotatedFields picks the file from the class's PrefTable name or else the class's full
 * name, and the key from each PrefField name or else the field name. loadAnnotatedFields uses the
 * same naming, so both must resolve to the same file and keys. Dates go in as long milliseconds
 * and chars as int codes, and loading reverses these conversions.
 */
package com.lordarex.libmars.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.maritan.util.ReflectionUtils;
import com.maritan.util.StringChecks;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

public class PreferenceHelper {

	/**
	 * commit() writes to storage before returning, so this and every other save helper blocks the
	 * calling thread for the disk write.
	 */
	public static void saveIntPref(Context context, String pref, int value) {		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putInt(pref, value);
		prefsPrivateEditor.commit();
	}

	public static void saveLongPref(Context context, String pref, long value) {		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putLong(pref, value);
		prefsPrivateEditor.commit();	
	}

	public static void saveStringPref(Context context, String pref, String value) {	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putString(pref, value);
		prefsPrivateEditor.commit();	
	}

	public static void saveBooleanPref(Context context, String pref, boolean value) {	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putBoolean(pref, value);
		prefsPrivateEditor.commit();	
	}

	public static boolean getBooleanPref(Context context, String pref, boolean defaultVal) {	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(pref, defaultVal);	
	}

	/**
	 * Unlike the other getters this takes no default and returns null when the key is absent.
	 */
	public static String getStringPref(Context context, String pref) {	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(pref, null);	
	}
	
	public static int getIntPref(Context context, String pref, int defaultVal) {	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt(pref, defaultVal);	
	}
	
	public static long getLongPref(Context context, String pref, long defaultVal) {	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getLong(pref, defaultVal);	
	}	
	
	/**
	 * The ToFile variants use a private preferences file with the given name, kept apart from the
	 * default preferences, so reads must pass the same filename as the write.
	 */
	public static void saveIntPrefToFile(String filename, Context context, String pref, int value) {		
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putInt(pref, value);
		prefsPrivateEditor.commit();
	}

	public static void saveLongPrefToFile(String filename, Context context, String pref, long value) {		
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putLong(pref, value);
		prefsPrivateEditor.commit();	
	}

	public static void saveStringPrefToFile(String filename, Context context, String pref, String value) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putString(pref, value);
		prefsPrivateEditor.commit();	
	}

	public static void saveBooleanPrefToFile(String filename, Context context, String pref, boolean value) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putBoolean(pref, value);
		prefsPrivateEditor.commit();	
	}

	public static boolean getBooleanPrefFromFile(String filename, Context context, String pref, boolean defaultVal) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getBoolean(pref, defaultVal);	
	}

	public static String getStringPrefFromFile(String filename, Context context, String pref) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getString(pref, null);	
	}
	
	public static int getIntPrefFromFile(String filename, Context context, String pref, int defaultVal) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getInt(pref, defaultVal);	
	}
	
	public static long getLongPrefFromFile(String filename, Context context, String pref, long defaultVal) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getLong(pref, defaultVal);	
	}	

	/**
	 * A file that was never written yields an empty map, which loadAnnotatedFields treats as
	 * nothing saved.
	 */
	public static Map<String, ?> getAllPrefsFromFile(String filename, Context context) {	
		SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getAll();
	}	
	
	/**
	 * An empty name means the field's own Java name is used as the key; the two reflective methods
	 * below inspect fields only.
	 */
	@Target({ElementType.FIELD, ElementType.METHOD})
	@Retention(RetentionPolicy.RUNTIME)
    public @interface PrefField{
		String name() default "";
	}
	
	/**
	 * An empty name means the class's full name is used as the preferences file name.
	 */
	@Target({ElementType.TYPE})
	@Retention(RetentionPolicy.RUNTIME)
    public @interface PrefTable{
		String name() default "";
	}	
	
	public static void saveAnnotatedFields(Context context, Object obj) {	
		Class<?> objClass = obj.getClass();
        Annotation annotation = objClass.getAnnotation(PrefTable.class);
        String tableName = null;
        // instanceof also covers a class without the annotation, where getAnnotation returns null.
        if (annotation instanceof PrefTable) {
        	tableName = ((PrefTable) annotation).name();
        }
        // For example, a class a.b.Settings annotated with no name is stored in the file
        // "a.b.Settings".
        if (TextUtils.isEmpty(tableName)) {
        	tableName = objClass.getName();
        }
        for (Field f: ReflectionUtils.getAllFields(objClass)) {			
        	// Lets private annotated fields be read.
        	f.setAccessible(true);
    		annotation = f.getAnnotation(PrefField.class);
    		
    		if (annotation != null) {	
    	        String fieldName = ((PrefField)annotation).name();
    	        if (TextUtils.isEmpty(fieldName))
    	        	fieldName = f.getName();			
    			Object value =  null;
    			try {
    				// If reading fails, value stays null and the field is skipped below.
    				value = f.get(obj);
    			} catch (IllegalArgumentException e) {
    				e.printStackTrace();
    			} catch (IllegalAccessException e) {
    				e.printStackTrace();
    			}
    			
    			// A null field writes nothing, so a value saved earlier under that key stays in
    			// the file.
    			if (value == null) continue;
    			
    			Class<?> type = f.getType();
    			if (type == Integer.class || type == int.class) {
    				PreferenceHelper.saveIntPrefToFile(tableName, context, fieldName, (Integer)value);
    			} else if (type == Long.class || type == long.class) {
    				PreferenceHelper.saveLongPrefToFile(tableName, context, fieldName, ((Long)value).longValue());
    			} else if (type == String.class) {
    				PreferenceHelper.saveStringPrefToFile(tableName, context, fieldName, (String)value);
    			} else if (type == Date.class) {
    				PreferenceHelper.saveLongPrefToFile(tableName, context, fieldName, ((Date)value).getTime());
    			} else if (type == Character.class || type == char.class) {
    				PreferenceHelper.saveIntPrefToFile(tableName, context, fieldName, ((Character)value).charValue());
    			} else {
    				// Any other field type, boolean included, stops the loop here; fields handled
    				// earlier in the loop are already committed.
    				throw new UnknownError();
    			}
    		}
    	}
	}
	
	/**
	 * Returns false without touching obj when the file has no entries; otherwise returns true even
	 * if no field was set.
	 */
	public static boolean loadAnnotatedFields(Context context, Object obj) {	
		Class<?> objClass = obj.getClass();
        Annotation annotation = objClass.getAnnotation(PrefTable.class);
        String tableName = null;
        if (annotation instanceof PrefTable) {
        	tableName = ((PrefTable) annotation).name();
        }
        if (TextUtils.isEmpty(tableName)) {
        	tableName = objClass.getName();
        }
        Map<String, ?> prefs = PreferenceHelper.getAllPrefsFromFile(tableName, context);
        if (prefs == null || prefs.size() == 0) return false;
        for (Field f: ReflectionUtils.getAllFields(objClass)) {			
    		annotation = f.getAnnotation(PrefField.class);
    		
    		if (annotation != null) {	
    	        String fieldName = ((PrefField)annotation).name();
    	        if (StringChecks.isEmpty(fieldName))
    	        	fieldName = f.getName();			
    			// A key missing from the file gives null, leaving the field at its current value.
    			Object value =  prefs.get(fieldName);
    			
    			if (value == null) continue;
    			f.setAccessible(true);
    			Class<?> type = f.getType();	
    			// class of the value as it is kept in the preference file
    			Class<?> storedType = type;
    			if (type == int.class) storedType = Integer.class;
    			else if (type == long.class || type == Date.class) storedType = Long.class;
    			// A value of any other class is skipped; for example, an int field whose key holds
    			// a Long is left unchanged. Char fields bypass this check and rely on the stored
    			// value being the Integer that saving wrote.
    			if (value.getClass().equals(storedType) || type == Character.class || type == char.class) {
        			try {
        				if (type == Integer.class || type == int.class) {
        					// Reflection unboxes the Integer when the field is a primitive int.
        					f.set(obj, value);
        				} else if (type == Long.class || type == long.class) {
        					f.set(obj, value);
        				} else if (type == String.class) {
        					f.set(obj, value);
        				} else if (type == Date.class) {
        					f.set(obj, new Date((Long)value));       					
        				} else if (type == Character.class || type == char.class) {
        					// Turns the stored int code back into a char, so 65 becomes 'A'.
        					f.set(obj, (char)((Integer)value).intValue());
        				} else {
        					// Reached only by a type outside the list whose stored value has
        					// exactly that class, such as a Boolean field whose key holds a
        					// Boolean.
        					throw new RuntimeException("Unprocessed field type: " + type.getName());
        				}
        			} catch (IllegalAccessException e) {
        				e.printStackTrace();
       			}	 					
    			}				
    		}
    	}
        return true;
	}
}
