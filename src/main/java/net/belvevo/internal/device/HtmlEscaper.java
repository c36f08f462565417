package net.belvevo.internal.device;

public final class HtmlEscaper {

    public static String replaceWithEntities(String html, String target, String value) {
        StringBuilder sb = new StringBuilder();
        // Each code point becomes a hex entity, e.g. 'A' becomes "&#x0041;".
        for (int i = 0; i < value.length(); ) {
            int cp = Character.codePointAt(value, i);
            // %04X pads to at least four digits; larger code points take five, e.g. "&#x1F600;".
            sb.append(String.format("&#x%04X;", cp));
            // サロゲートペアは1文字として進める
            i += Character.charCount(cp);
        }

        // Every literal occurrence of target is replaced; an empty value removes it.
        return html.replace(target, sb.toString());
    }

}
