package net.sf.telvarix.util.expression;

import net.sf.telvarix.util.Utils;

/**
 * Property of the expression's context, written <code>${path}</code>.
 */
public class ValueToken implements Token {

    private final String propertyPath;

    private final Object context;

    /**
     * @param propertyPath
     *            Property path in the context
     * @param context
     *            Context; the token is bound when it is not null
     */
    public ValueToken(String propertyPath, Object context) {
        this.propertyPath = propertyPath;
        this.context = context;
    }

    @Override
    public void accept(TokenVisitor visitor) {
        visitor.visitValueToken(this);
    }

    public String getPropertyPath() {
        return propertyPath;
    }

    /**
     * @return The value of the property, null when not bound
     */
    public Object getValue() {
        return isBound() ? Utils.getProperty(context, propertyPath) : null;
    }

    public boolean isBound() {
        return context != null;
    }

}
