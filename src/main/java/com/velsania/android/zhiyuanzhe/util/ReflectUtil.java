/*
 * Copies values between beans and JSON objects or maps by reflection, pairing each declared field
 * with a getter or setter whose name is built from the field name. parSetName and parGetName build
 * those names, and checkSetMet and checkMethedName confirm that a method of that name is declared.
 * setValue converts an incoming value through ConvertUtil to the field's simple type name before
 * invoking the setter. json2Vo and the map form of setFieldValue fill a bean, obj2Map reads one
 * into a Map, and the single-field setFieldValue and getFieldValue handle one named field. Only
 * fields and methods declared on the bean's own class are walked, not inherited ones.
 */
package com.velsania.android.zhiyuanzhe.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ReflectUtil {
	
	/**
	 * Linear scan by name only, ignoring parameter types, so any declared overload with that name
	 * counts as a match.
	 */
	public static boolean checkSetMet(Method[] me, String fieldSetMet) {
		boolean flag = false;
		for(Method met : me) {
			if(fieldSetMet.equals(met.getName())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Builds "set" plus the name with its first letter upper-cased. For a boolean or
	 * java.lang.Boolean field a leading "is" is dropped first, e.g. boolean "isOpen" -> "setOpen",
	 * while String "isTopic" -> "setIsTopic". Returns null for a null or empty field name;
	 * className must not be null.
	 */
	public static String parSetName(String fieldName,String className) {
		 if (null == fieldName || "".equals(fieldName)) {
			 return null;
		 }
		String temp = fieldName;
		if(fieldName.indexOf("is") == 0 && (className.equalsIgnoreCase("boolean") || 
				className.equalsIgnoreCase(Boolean.class.getName()))){
			temp =  temp.substring(2, temp.length());
		}
		String startStr = temp.substring(0, 1).toUpperCase();
		String lastStr = temp.substring(1);
		 String firstName = startStr + lastStr;
		 String setName = "set" + firstName;
		return setName;
    } 
	
	/**
	 * Same prefix handling as parSetName, but the result uses "is" for boolean types and "get"
	 * otherwise, e.g. boolean "isOpen" -> "isOpen", boolean "open" -> "isOpen", int "count" ->
	 * "getCount".
	 */
	public static String parGetName(String fieldName,String className) {
		 if (null == fieldName || "".equals(fieldName)) {
			 return null;
		 }
		 String temp = fieldName;
			if(fieldName.indexOf("is") == 0 && (className.equalsIgnoreCase("boolean") || 
					className.equalsIgnoreCase(Boolean.class.getName()))){
				temp =  temp.substring(2, temp.length());
			}
		 String startStr = temp.substring(0, 1).toUpperCase();
			String lastStr = temp.substring(1);
		 String firstName = startStr + lastStr;
		 String getName = null;
		 if(className.equalsIgnoreCase("boolean") || className.equalsIgnoreCase(Boolean.class.getName())){
			  getName = "is" + firstName;
		 }else{
			  getName = "get" + firstName;
		 } 
		 
		return getName;
    } 
	
	/**
	 * Same name-only check as checkSetMet; used here for both getter and setter names.
	 */
	public static boolean checkMethedName(Method[] me, String fieldSetMet) {
		boolean flag = false;
		for(Method met : me) {
			if(fieldSetMet.equals(met.getName())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Unlike the two-argument form, strips a leading "is" whatever the field type and always
	 * prefixes "get", e.g. "isTopic" -> "getTopic".
	 */
	public static String parGetName(String fieldName) {
		 if (null == fieldName || "".equals(fieldName)) {
			 return null;
		 }
		 String temp = fieldName;
			if(fieldName.indexOf("is") == 0){
				temp =  temp.substring(2, temp.length());
			}
		 String startStr = temp.substring(0, 1).toUpperCase();
		 String lastStr = temp.substring(1);
		 String firstName = startStr + lastStr;
		 String getName = "get" + firstName;
		return getName;
   } 
	
	/**
	 * Returns value converted to the runtime type of the sample object. If value is null or "", or
	 * the sample is not a String, Date, Integer, Long, Double or Boolean, the sample itself comes
	 * back unchanged.
	 */
	@SuppressWarnings("rawtypes")
	public static Object getValueAutoType(Object object, Object value) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Object temp = object;
		if(null != value && !"".equals(value)) {
			if(temp instanceof String)
				temp = ConvertUtil.toString(value);
			else if (temp instanceof Date) 
				temp = ConvertUtil.toDate(value);
			else if (temp instanceof Integer) {
				temp = ConvertUtil.toInt(value);
			} else if (temp instanceof Long) 
				temp = ConvertUtil.toLong(value);
			else if(temp instanceof Double)
				temp = ConvertUtil.toDouble(value);
			else if(temp instanceof Boolean)
				temp = ConvertUtil.toBoolean(value);
		}
		return temp;
	}
	
	
	/**
	 * fieldType is a simple class name. A null or "" value is skipped, so the bean keeps its
	 * current value. Long, Double and Boolean match case-insensitively and so cover the
	 * primitives, while Integer and int are listed separately. Any other type name is ignored
	 * without error.
	 */
	public static void setValue(Method fieldSetMet, String fieldType, Object bean, Object value) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		if(null != value && !"".equals(value)) {
			if ("String".equals(fieldType)) {
				// String values are passed through unchanged, with no conversion step.
				fieldSetMet.invoke(bean, value);
			} else if ("Date".equals(fieldType)) {
				Date temp = ConvertUtil.toDate(value);
				fieldSetMet.invoke(bean, temp);
			} else if ("Integer".equals(fieldType) || "int".equals(fieldType)) {
				Integer temp = ConvertUtil.toInt(value);
				fieldSetMet.invoke(bean, temp);
			} else if ("Long".equalsIgnoreCase(fieldType)) {
				Long temp = ConvertUtil.toLong(value);
				fieldSetMet.invoke(bean, temp);
			}else if("Double".equalsIgnoreCase(fieldType)){
				Double temp=ConvertUtil.toDouble(value);
				fieldSetMet.invoke(bean, temp);
			}else if("Boolean".equalsIgnoreCase(fieldType)){
				Boolean temp=ConvertUtil.toBoolean(value);
				fieldSetMet.invoke(bean, temp);
			}
		}
		
	}
	
	/**
	 * Invokes the given method with no arguments, so it must be a getter despite the parameter
	 * name.
	 */
	public static Object getValue(Method fieldSetMet, Object bean) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		return fieldSetMet.invoke(bean);
	}
	
	/**
	 * Throws NoSuchFieldException when name is not declared on the bean's own class. Returns
	 * without setting anything if either the setter or the getter is not declared. The setter is
	 * then resolved with the getter's return type, and that type's simple name selects the
	 * conversion in setValue.
	 */
	public static void setFieldValue(Object bean, String name, Object value) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {
		Class<?> tClass = bean.getClass();
		Method[] methods = tClass.getDeclaredMethods();//反射获取类包含的方法
		String fieldSetName = parSetName(name, tClass.getDeclaredField(name).getType().getName());//解析字段对应的get,set方法
		String fieldGetName = parGetName(name, tClass.getDeclaredField(name).getType().getName());
		if(!checkMethedName(methods,fieldSetName)||!checkMethedName(methods,fieldGetName)) return;//判断方法是否存在
		Method getmethod = tClass.getMethod(fieldGetName);
		Method fieldSetMet = tClass.getMethod(fieldSetName, getmethod.getReturnType());
		setValue(fieldSetMet, getmethod.getReturnType().getSimpleName(), bean, value);//调用set方法赋值
	}
	
	public static Object getFieldValue(Object bean, String name) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Class<?> tClass = bean.getClass();
		// The getter name depends on the field type, so a boolean field is read through its "is"
		// method; a missing public getter throws NoSuchMethodException.
		String fieldGetName = parGetName(name, tClass.getDeclaredField(name).getType().getName());
		Method fieldGetMet = tClass.getMethod(fieldGetName);
		return getValue(fieldGetMet, bean);
	}
	
	/**
	 * Keys are field names and values come from getters, with Date values formatted as "yyyy-MM-dd
	 * HH:mm:ss" strings. Fields without a declared getter are left out, null results are stored as
	 * null, and a failure on one field is printed and skips only that field.
	 */
	@SuppressWarnings({"rawtypes", "unused"})
	public static Map obj2Map(Object bean) {
		Map result = new HashMap();
		Class tClass = bean.getClass();
		Method[] methods = tClass.getDeclaredMethods();//反射获取类包含的方法
		Field[] fields = tClass.getDeclaredFields();//反射获取类包含的字段
		Set<String> allMethod = new HashSet<String>();
		for(int i = 0; i < methods.length; i++)
			allMethod.add(methods[i].getName());
		for(Field field : fields) {
			Method fieldSetMet = null;
			Object value = null;
			try {
				// Despite the variable name, this holds the getter name built for the field.
				String fieldSetName = parGetName(field.getName(), field.getType().getName());
				if(!allMethod.contains(fieldSetName)) continue;//判断方法是否存在
				fieldSetMet = tClass.getMethod(fieldSetName);
				value = getValue(fieldSetMet, bean);
				if(value instanceof Date)
					value = DateUtil.dateToStr((Date)value, "yyyy-MM-dd HH:mm:ss");
				result.put(field.getName(), value);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 把json对象转换成voBean
	 * @param bean 实体bean
	 * @param data json数据
	 */
	@SuppressWarnings("unused")
	public static void json2Vo(Object bean, JSONObject data) {
		// A field keeps its current value when its name is not a key in data or its value is null
		// or "". Any exception for a field is swallowed without output, and the loop moves on to
		// the next field.
		Class tClass = bean.getClass();
		Method[] methods = tClass.getDeclaredMethods();//反射获取类包含的方法
		Field[] fields = tClass.getDeclaredFields();//反射获取类包含的字段
		for (Field field : fields) {
			Method fieldSetMet = null;
			Object value = null;
			try {
				String fieldSetName = parSetName(field.getName(), field.getType().getName());
				if (!checkSetMet(methods, fieldSetName)) continue;//判断方法是否存在
				// The setter must take exactly the field's type; otherwise getMethod throws and
				// the field is skipped.
				fieldSetMet = tClass.getMethod(fieldSetName, field.getType());
				if(data.has(field.getName())) {
					value = data.get(field.getName());
					if(null != value && !"".equals(value)) {
						String fieldType = field.getType().getSimpleName();
						if ("String".equals(fieldType)) {
							// Unlike setValue, String fields receive the JSON value after
							// ConvertUtil.toString rather than unchanged.
							fieldSetMet.invoke(bean, ConvertUtil.toString(value));
						} else if ("Date".equals(fieldType)) {
							Date temp = ConvertUtil.toDate(value);
							fieldSetMet.invoke(bean, temp);
						} else if ("Integer".equals(fieldType) || "int".equals(fieldType)) {
							Integer temp = ConvertUtil.toInt(value);
							fieldSetMet.invoke(bean, temp);
						} else if ("Long".equalsIgnoreCase(fieldType)) {
							Long temp = ConvertUtil.toLong(value);
							fieldSetMet.invoke(bean, temp);
						}else if("Double".equalsIgnoreCase(fieldType)){
							Double temp = ConvertUtil.toDouble(value);
							fieldSetMet.invoke(bean, temp);
						}else if("Boolean".equalsIgnoreCase(fieldType)){
							Boolean temp = ConvertUtil.toBoolean(value);
							fieldSetMet.invoke(bean, temp);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	@SuppressWarnings({"rawtypes", "unused"})
	public static void setFieldValue(Object bean, Map data) {
		Class tClass = bean.getClass();
		Method[] methods = tClass.getDeclaredMethods();//反射获取类包含的方法
		Field[] fields = tClass.getDeclaredFields();//反射获取类包含的字段
		for(Field field : fields) {
			Method fieldSetMet = null;
			Object value = null;
			try {
				String fieldSetName = parSetName(field.getName(), field.getType().getName());
				if(!checkMethedName(methods, fieldSetName)) continue;//判断方法是否存在
				fieldSetMet = tClass.getMethod(fieldSetName, field.getType());
				value = data.get(field.getName());
				setValue(fieldSetMet, field.getType().getSimpleName(), bean, value);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
}
