package net.sf.telvarix.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sf.sido.DataObject;

import org.apache.commons.lang.StringUtils;

/**
 * Access to properties of beans and data objects by path.
 */
public class Utils {

    /**
     * Converts a collection of items into the list of one of their properties.
     *
     * @param items
     *            Items
     * @param propertyName
     *            Property to read on each item
     * @return Property values, in the order of the items
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> convertToList(Collection<?> items, String propertyName) {
        List<T> list = new ArrayList<T>();
        for (Object item : items) {
            list.add((T) getProperty(item, propertyName));
        }
        return list;
    }

    /**
     * Gets the value of a property path, like <code>address.city</code>. A null
     * step gives null.
     *
     * @param bean
     *            Bean or data object
     * @param path
     *            Dotted property path
     * @return Value of the property
     */
    public static Object getProperty(Object bean, String path) {
        Object value = bean;
        for (String name : StringUtils.split(path, '.')) {
            if (value == null) {
                return null;
            }
            value = getSimpleProperty(value, name);
        }
        return value;
    }

    /**
     * Sets the value of a property path, like <code>address.city</code>.
     *
     * @param bean
     *            Bean or data object
     * @param path
     *            Dotted property path
     * @param value
     *            New value
     */
    public static void setProperty(Object bean, String path, Object value) {
        int dot = path.lastIndexOf('.');
        Object holder = dot < 0 ? bean : getProperty(bean, path.substring(0, dot));
        setSimpleProperty(holder, path.substring(dot + 1), value);
    }

    /**
     * @return <code>nullText</code> for a null object, else its text
     */
    public static String simpleToString(Object object, String nullText) {
        return object == null ? nullText : object.toString();
    }

    private static Object getSimpleProperty(Object bean, String name) {
        if (bean instanceof DataObject) {
            return ((DataObject) bean).get(name);
        }
        return invoke(getDescriptor(bean, name).getReadMethod(), bean);
    }

    private static void setSimpleProperty(Object bean, String name, Object value) {
        if (bean instanceof DataObject) {
            ((DataObject) bean).set(name, value);
        } else {
            invoke(getDescriptor(bean, name).getWriteMethod(), bean, value);
        }
    }

    private static PropertyDescriptor getDescriptor(Object bean, String name) {
        try {
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (descriptor.getName().equals(name)) {
                    return descriptor;
                }
            }
        } catch (IntrospectionException ex) {
            throw new IllegalArgumentException("Cannot introspect " + bean.getClass(), ex);
        }
        throw new IllegalArgumentException(String.format("No property %s on %s", name, bean.getClass()));
    }

    private static Object invoke(Method method, Object bean, Object... args) {
        try {
            return method.invoke(bean, args);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException("Cannot access " + method, ex);
        } catch (InvocationTargetException ex) {
            throw new IllegalStateException("Error in " + method, ex.getCause());
        }
    }

}
