package com.nio.lego.lib.core.http;

import javax.security.auth.x500.X500Principal;

/**
 * @description：证书主体名称（RFC 2253 格式的 DN）解析
 */
final class DistinguishedNameParser {

    private final String name;
    private final int length;
    /**
     * pos is the read index. beg and end bound the value being rewritten in place in chars. end
     * never passes pos, because each output char consumes at least one input char. cursor marks
     * where trailing spaces start.
     */
    private int pos;
    private int beg;
    private int end;
    private int cursor;
    private char[] chars;

    /**
     * The name is fixed here; chars is rebuilt on every findValue because parsing overwrites it.
     */
    public DistinguishedNameParser(X500Principal principal) {
        this.name = principal.getName("RFC2253");
        this.length = name.length();
    }

    /**
     * Returns an unquoted attribute value with escapes resolved
     * and trailing spaces removed.
     */
    private String parseUnquotedValue() {
        end = beg = pos;

        while (pos < length) {
            char ch = chars[pos];
            switch (ch) {
                case ' ':
                    // A run of spaces is dropped only when it ends the value. Spaces followed by
                    // more text are kept, so "a  b" stays intact.
                    cursor = end;  // record position for removing trailing spaces
                    pos++;
                    chars[end++] = ' ';  // copy the space

                    /* Skip over any additional spaces */
                    while ((pos < length) && (chars[pos] == ' ')) {
                        chars[end++] = ' ';  // copy spaces
                        pos++;
                    }

                    /*
                     * If at end, return. Otherwise, continue with loop.
                     */
                    if ((pos == length) || (chars[pos] == ',')
                            || (chars[pos] == '+') || (chars[pos] == ';')) {
                        // trim trailing spaces
                        return new String(chars, beg, cursor - beg);
                    }
                    break;
                case '\\':
                    // readEscapedChar leaves pos on the last consumed char, so this step moves
                    // past it.
                    chars[end++] = readEscapedChar();
                    pos++;
                    break;
                case ',':
                case '+':
                case ';':
                    return new String(chars, beg, end - beg);
                default:
                    chars[end++] = chars[pos];
                    pos++;
            }
        }
        return new String(chars, beg, end - beg);
    }

    private int parseHexByte(int i0) {
        int i1 = i0 + 1;
        // Both hex digits must exist before reading.
        if (i1 >= length) {
            throw new IllegalStateException("Malformed DN: " + name);
        }
        int b0 = hexToChar(chars[i0]);
        int b1 = hexToChar(chars[i1]);
        // Example: "4F" gives (4 << 4) + 15 = 79.
        return (b0 << 4) + b1;
    }

    private int hexToChar(char ch) {
        if ((ch >= '0') && (ch <= '9')) return ch - '0';
        else if ((ch >= 'a') && (ch <= 'f')) return ch - 'a' + 10;
        else if ((ch >= 'A') && (ch <= 'F')) return ch - 'A' + 10;
        else throw new IllegalStateException("Malformed DN: " + name);
    }

    /**
     * Return an escaped character.  Pos starts and ends at the backslash.
     */
    private char readEscapedChar() {
        // pos enters on the backslash.
        if (++pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }

        char ch = chars[pos];
        switch (ch) {
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ' ':
            case '\\':
            case '\"':
            case '*':
            case '_':
            case '%':
                // These characters are taken literally. Anything else must start a two-digit hex
                // pair.
                return chars[pos];
            default:
                return readHexEscape();
        }
    }

    /**
     * Returns a UTF8 char from a sequence of \XX escaped bytes.
     * Pos starts at the first byte.
     */
    private char readHexEscape() {
        int b0 = parseHexByte(pos);
        pos++;
        // One byte UTF8 (ASCII)
        if (b0 < 128) {
            return (char) b0;
        }
        // 0x80 to 0xBF and values above 0xF7 are rejected as lead bytes and yield '?'.
        if (b0 < 192 || b0 > 247) {
            return '?';
        }

        // Two byte UTF8
        int b;
        int n;
        if (b0 < 224) {
            b = b0 & 0x1f;
            n = 1;
        }
        // Three byte UTF8
        else if (b0 < 240) {
            b = b0 & 0x0f;
            n = 2;
        }
        // Four byte UTF8
        else {
            b = b0 & 0x07;
            n = 3;
        }

        // Each continuation byte must be another \XX pair, and pos ends on its last digit.
        // Example: \C3\A9 gives (0x03 << 6) + 0x29 = 0xE9, which is 'é'.
        for (int i = 0; i < n; i++) {
            pos++;
            if ((pos == length) || (chars[pos] != '\\')) {
                return '?';
            }
            pos++;
            int bi = parseHexByte(pos);
            pos++;
            if ((bi & 0xc0) != 0x80) {
                return '?';
            }

            b = (b << 6) + (bi & 0x3f);
        }

        return (char) b;
    }

    /**
     * Returns a '#'-prefixed hex string value as written, with its
     * hex digits lowercased.
     */
    private String parseHexValue() {
        // At least five characters are needed from pos, as in "#XXXX".
        if (pos + 4 >= length) { // Need "#XXXX"
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }
        beg = pos;
        pos++;
        while (true) {
            if (pos == length || chars[pos] == '+' || chars[pos] == ','
                    || chars[pos] == ';') {
                end = pos;
                break;
            }
            if (chars[pos] == ' ') {
                end = pos;
                pos++;
                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }
                break;
            }
            // convert uppercase to lowercase
            if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                // Lowercasing writes into chars, so the returned text carries the lowercase
                // digits.
                chars[pos] += 'a' - 'A';
            }
            pos++;
        }

        // Example: "#0403" gives hexLen 5 and two decoded bytes.
        int hexLen = end - beg; // includes the leading '#', excludes trailing ' '
        // must be an even number of hex characters
        if (hexLen < 5 || (hexLen & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }
        // decoding validates the hex digits
        byte[] encoded = new byte[hexLen / 2];
        // The decoded bytes are discarded. Decoding only makes parseHexByte throw on a bad digit.
        for (int i = 0, p = beg + 1; i < encoded.length; p += 2, i++) {
            encoded[i] = (byte) parseHexByte(p);
        }

        return new String(chars, beg, hexLen);
    }

    /**
     * Read the keyword from a ',', '+' or ';' separated list.
     * Pos points at first character of attribute type or oid;
     */
    private String parseKeyword() {
        // Returns null only when nothing but spaces remains.
        while ((pos < length) && (chars[pos] == ' ')) {
            pos++;
        }
        if (pos == length) {
            return null;
        }

        beg = pos;
        pos++;
        while ((pos < length) && (chars[pos] != '=') && (chars[pos] != ' ')) {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }
        end = pos;
        if (chars[pos] == ' ') {
            while ((pos < length) && (chars[pos] != '=') && (chars[pos] == ' ')) {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + name);
            }
        }
        pos++;// goto next after '='
        while ((pos < length) && (chars[pos] == ' ')) {
            pos++;
        }
        if ((end - beg > 4) && (chars[beg + 3] == '.') &&
                (chars[beg] == 'O' || chars[beg] == 'o') &&
                (chars[beg + 1] == 'I' || chars[beg + 1] == 'i') &&
                (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }

        // Spaces between the keyword and '=' are excluded.
        return new String(chars, beg, end - beg);
    }

    /**
     * Returns the value between double quotes, with escaped
     * characters resolved and trailing spaces after the closing
     * quote skipped.
     */
    private String parseQuotedValue() {
        // The value is rewritten over chars from just after the opening quote, with end trailing
        // pos.
        int smark = ++pos;    // pos after the begining quote
        beg = smark;
        end = smark;
        while (true) {
            if (pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + name);
            }
            if (chars[pos] == '"') {
                // Spaces inside quotes are kept; only those after the closing quote are skipped.
                pos++;    // move past the trailing quote
                break;
            } else if (chars[pos] == '\\') {
                chars[end] = readEscapedChar();
            } else {
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }

        // skip trailing space between the quote and the , +
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        return new String(chars, beg, end - beg);
    }

    /**
     * Returns the first value whose type matches oid, or null. Malformed input throws
     * IllegalStateException instead of returning null.
     */
    public String findValue(String oid) {
        pos = 0;
        beg = 0;
        end = 0;
        cursor = 0;
        // Fresh copy and reset state, because earlier calls overwrite chars in place.
        chars = name.toCharArray();
        String attType = parseKeyword();
        if (attType == null) {
            return null;
        }

        while (true) {
            if (pos == length) {
                return null;
            }
            String attValue = "";
            switch (chars[pos]) {
                case '"':
                    attValue = parseQuotedValue();
                    break;
                case '#':
                    attValue = parseHexValue();
                    break;
                case '+':
                case ',':
                case ';':
                    // A separator right after '=' yields an empty value.
                    break;
                default:
                    attValue = parseUnquotedValue();
            }

            // Types match case-insensitively, and attributes joined by '+' are checked too.
            if (oid.equalsIgnoreCase(attType)) {
                return attValue;
            }

            if (pos >= length) {
                return null;
            }
            // ',' and ';' separate RDNs, '+' joins attributes within one RDN, and anything else
            // throws.
            if (chars[pos] == ',' || chars[pos] == ';') {
            } else if (chars[pos] != '+') {
                throw new IllegalStateException("Malformed DN: " + name);
            }

            pos++;
            attType = parseKeyword();
            // A trailing separator with no further keyword is malformed.
            if (attType == null) {
                throw new IllegalStateException("Malformed DN: " + name);
            }
        }
    }
}
