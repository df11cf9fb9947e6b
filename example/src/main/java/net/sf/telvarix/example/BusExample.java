/*
 * Runnable example of the bus. It subscribes two printers, one for string messages and one for
 * property-change messages, and publishes a string. It then binds a Person's name and a Label's
 * text both ways and changes each side in turn. Each setter publishes its change, which the second
 * printer shows and the both-way subscriber copies to the other bean.
 */
package net.sf.telvarix.example;

import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.bean.Bean;
import net.sf.telvarix.bus.support.AbstractClassSubscriber;
import net.sf.telvarix.bus.support.BothWayPropertyChangeSubscriber;
import net.sf.telvarix.bus.support.DefaultSubscriberValidator;
import net.sf.telvarix.bus.support.PropertyChangeMessage;

/**
 * Short example: subscribes to the bus, publishes, and binds two beans'
 * properties.
 */
public class BusExample {

    /**
     * A bean publishing the changes of its name.
     */
    public static class Person extends Bean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            String old = this.name;
            this.name = name;
            getBeanNotificationSupport().notify("name", old, name);
        }
    }

    /**
     * A bean publishing the changes of its text.
     */
    public static class Label extends Bean {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            String old = this.text;
            this.text = text;
            getBeanNotificationSupport().notify("text", old, text);
        }
    }

    public static void main(String[] args) {
        Bus bus = Bus.get();
        // Prints every text message
        bus.subscribe(new AbstractClassSubscriber<String>(String.class) {
            @Override
            public void receive(String message) {
                System.out.println("Received: " + message);
            }

            @Override
            public String getExecutionDescription() {
                return "Prints";
            }
        });
        // Prints every property change
        bus.subscribe(new AbstractClassSubscriber<PropertyChangeMessage>(PropertyChangeMessage.class) {
            @Override
            public void receive(PropertyChangeMessage message) {
                System.out.println("Changed: " + message);
            }

            @Override
            public String getExecutionDescription() {
                return "Prints";
            }
        });
        // This is published after both printers have subscribed, so the first printer prints it.
        bus.publish("Hello, bus");

        Person person = new Person();
        Label label = new Label();
        // Copies person.name into label.text and label.text into person.name, checked by the
        // default validator.
        bus.subscribe(new BothWayPropertyChangeSubscriber(DefaultSubscriberValidator.INSTANCE,
                person, "name", label, "text"));
        // Setting the name also sets the label's text through the binding, so the next line prints
        // Ann.
        person.setName("Ann");
        System.out.println("Label text: " + label.getText());
        // The binding works the other way too, so the person's name becomes Bob.
        label.setText("Bob");
        System.out.println("Person name: " + person.getName());
    }

}
