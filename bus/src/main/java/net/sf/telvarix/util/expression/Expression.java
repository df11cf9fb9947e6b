package net.sf.telvarix.util.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.telvarix.util.Utils;

/**
 * Text made of plain text, <code>${path}</code> values of a context and
 * <code>#{bundle:key}</code> keys of resource bundles.
 */
public class Expression {

    private static final Pattern TOKEN = Pattern.compile("([$#])\\{([^}]*)\\}");

    private final Locale locale;

    private final List<Token> tokens = new ArrayList<Token>();

    private String value;

    /**
     * Parses an expression without context and evaluates it.
     *
     * @param locale
     *            Considered locale
     * @param text
     *            Text of the expression
     */
    public Expression(Locale locale, String text) {
        this(locale, null, text);
        evaluate();
    }

    /**
     * Parses an expression; its value tokens are bound to the context when it
     * is not null. The expression is not evaluated.
     *
     * @param locale
     *            Considered locale
     * @param context
     *            Evaluation context
     * @param pattern
     *            Pattern of the expression
     */
    public Expression(Locale locale, Object context, String pattern) {
        this.locale = locale;
        Matcher matcher = TOKEN.matcher(pattern);
        int start = 0;
        while (matcher.find()) {
            addText(pattern.substring(start, matcher.start()));
            String content = matcher.group(2);
            if ("$".equals(matcher.group(1))) {
                tokens.add(new ValueToken(content, context));
            } else {
                int colon = content.indexOf(':');
                tokens.add(new KeyToken(content.substring(0, Math.max(colon, 0)), content.substring(colon + 1)));
            }
            start = matcher.end();
        }
        addText(pattern.substring(start));
    }

    private void addText(String text) {
        if (!text.isEmpty()) {
            tokens.add(new TextToken(text));
        }
    }

    /**
     * Computes the text of the expression and sets it as its value.
     */
    public void evaluate() {
        final StringBuilder text = new StringBuilder();
        visitTokensWith(new TokenVisitor() {

            @Override
            public void visitKeyToken(KeyToken keyToken) {
                text.append(keyToken.getText(locale));
            }

            @Override
            public void visitTextToken(TextToken textToken) {
                text.append(textToken.getText());
            }

            @Override
            public void visitValueToken(ValueToken valueToken) {
                text.append(Utils.simpleToString(valueToken.getValue(), ""));
            }
        });
        setValue(text.toString());
    }

    public String getValue() {
        return value;
    }

    protected void setValue(String value) {
        this.value = value;
    }

    /**
     * @return <code>true</code> when a value token is bound to a context
     */
    public boolean isVariable() {
        for (Token token : tokens) {
            if (token instanceof ValueToken && ((ValueToken) token).isBound()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Visits every token, in order.
     *
     * @param visitor
     *            Visitor
     */
    public void visitTokensWith(TokenVisitor visitor) {
        for (Token token : tokens) {
            token.accept(visitor);
        }
    }

}
