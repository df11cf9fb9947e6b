package net.sf.telvarix.bus.expression;

import java.util.Locale;

import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.bus.support.PropertyChangeSupport;
import net.sf.telvarix.util.Utils;
import net.sf.telvarix.util.expression.Expression;
import net.sf.telvarix.util.expression.KeyToken;
import net.sf.telvarix.util.expression.TextToken;
import net.sf.telvarix.util.expression.TokenVisitor;
import net.sf.telvarix.util.expression.ValueToken;

/**
 * An expression connected to the message bus, re-evaluated on the property
 * changes of its context.
 *
 * @see #connect(SubscriberValidator, Object, String)
 */
public class BusExpression extends Expression {

    /**
     * Name of the property holding the evaluated value.
     */
    public static final String VALUE = "value";

    /**
     * Constructor of bus expression.
     *
     * @param locale
     *            Considered locale
     * @param text
     *            Text of the expression
     */
    public BusExpression(Locale locale, String text) {
        super(locale, text);
    }

    /**
     * Constructor of bus expression.
     *
     * @param locale
     *            Considered locale
     * @param validator
     *            Filter on event publication
     * @param context
     *            Evaluation context
     * @param pattern
     *            Pattern of the expression
     */
    public BusExpression(
            Locale locale,
            final SubscriberValidator validator,
            final Object context,
            String pattern) {
        super(locale, context, pattern);
        // Subscribing to property changes
        if (isVariable() && (validator != null)) {
            // The expression is re-evaluated as a whole whenever any bound property changes, so
            // one task is shared by every subscription. With a null validator or a constant
            // expression nothing is subscribed and the value is computed only once.
            final Runnable tokenTask = new Runnable() {
                @Override
                public void run() {
                    evaluate();
                }
            };
            visitTokensWith(new TokenVisitor() {

                @Override
                public void visitKeyToken(KeyToken keyToken) {
                    // Nothing to subscribe to
                }

                @Override
                public void visitTextToken(TextToken textToken) {
                    // Constant - nothing to subscribe to
                }

                @Override
                public void visitValueToken(ValueToken valueToken) {
                    // Only bound value tokens get a subscription. Other tokens are not followed
                    // after the evaluation done at the end of construction.
                    if (valueToken.isBound()) {
                        // Subscribing to the context
                        PropertyChangeSupport.subscribe(validator, context, valueToken.getPropertyPath(), tokenTask);
                    }
                }
            });
        }
        // Inital evaluation
        evaluate();
    }

    /**
     * Constructor of bus expression.
     *
     * @param text
     *            Pattern of the expression (with default locale)
     */
    public BusExpression(String text) {
        this(Locale.getDefault(), text);
    }

    /**
     * Constructor of bus expression.
     *
     * @param validator
     *            Filter on event publication
     * @param context
     *            Evaluation context
     * @param pattern
     *            Pattern of the expression (with default locale)
     */
    public BusExpression(SubscriberValidator validator, final Object context, String pattern) {
        this(Locale.getDefault(), validator, context, pattern);
    }

    /**
     * Connects the expression to a bean setter. In case of variable
     * expression, the value is updated receiving property change mesages.
     *
     * @param validator
     *            Filter on event publication
     * @param bean
     *            Bean to connect
     * @param propertyPath
     *            Target property path
     */
    public void connect(SubscriberValidator validator, Object bean, String propertyPath) {
        // Initial update
        Utils.setProperty(bean, propertyPath, getValue());
        // Moves on property change message for ulterior changes
        if (isVariable()) {
            // A constant expression needs no subscription, because the setProperty above is its
            // only update.
            PropertyChangeSupport.connectOneWayAndUpdate(validator, this, VALUE, bean, propertyPath);
        }
    }

    /**
     * Resulted value is always managed as a property. A property change is
     * published for {@link #VALUE}.
     */
    @Override
    protected void setValue(String newValue) {
        // The old value must be read before super.setValue, or the published message would carry
        // the new value as its old one.
        String oldValue = getValue();
        super.setValue(newValue);
        // Published after the value is stored, so a subscriber calling getValue during the change
        // sees the new value.
        PropertyChangeSupport.change(this, VALUE, oldValue, newValue);
    }

    /**
     * Subscribes to value changes of the expression. If the expression is
     * constant, the runnable is never invoked.
     *
     * @param validator
     *            Filter on event publication
     * @param runnable
     *            Change callback
     */
    public void subscribe(SubscriberValidator validator, Runnable runnable) {
        // Nothing is subscribed for a constant expression, so the runnable is never registered or
        // called.
        if (isVariable()) {
            // Moves on property change message for ulterior changes
            PropertyChangeSupport.subscribe(validator, this, VALUE, runnable);
        }
    }

}
