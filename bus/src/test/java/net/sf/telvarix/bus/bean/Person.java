/*
 * Bean used by the tests with two properties. Each setter stores the new value first and then
 * passes the property name, the old value and the new value to the bean's notification support.
 */
package net.sf.telvarix.bus.bean;

/**
 * Test bean with a name and an address.
 */
public class Person extends Bean {

    private String name;

    private Object address;

    public Object getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setAddress(Object address) {
        Object old = this.address;
        this.address = address;
        getBeanNotificationSupport().notify("address", old, address);
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        getBeanNotificationSupport().notify("name", old, name);
    }

}
