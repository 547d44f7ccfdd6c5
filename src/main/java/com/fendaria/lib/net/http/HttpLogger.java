/*
 * Collects the OkHttp logging interceptor's lines for a request in a buffer and writes them out as
 * one debug log entry. log clears the buffer on a request start line. Lines that look like JSON
 * are first unescaped by unescape and then indented by formatJson. The whole buffer is flushed on
 * the response end line.
 */
package com.fendaria.lib.net.http;

import com.blankj.utilcode.util.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Http日志工具, 将整个请求的日志合并后一次打印
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Cleared when a request of any method starts.
     */
    private StringBuilder buffer = new StringBuilder();

    /**
     * This depends on call order: a start line must come before its body and end lines, since only
     * the start line clears earlier output.
     */
    @Override
    public void log(String message) {
        // 请求开始
        if (message.startsWith("--> ") && !message.startsWith("--> END")) {
            // '--> END' closes the request section, so it must not clear what was just collected.
            buffer.setLength(0);
        }
        // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            // A line wrapped in braces or brackets is treated as a JSON body; escapes are resolved
            // before indenting so the output shows the real characters.
            message = formatJson(unescape(message));
        }
        buffer.append(message.concat("\n"));
        // 响应结束，打印整条日志
        if (message.startsWith("<-- END HTTP")) {
            // Output appears only when '<-- END HTTP' arrives, so an exchange that never logs that
            // line is never printed.
            LogUtils.d(buffer.toString());
        }
    }

    /**
     * 对json串自动缩进格式化
     *
     * @param json 原json字符串
     * @return 格式化后的json字符串
     */
    private String formatJson(String json) {
        if (json == null || "".equals(json)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        char last = '\0'; // 上一个字符
        char current = '\0'; // 当前字符
        int indentCount = 0;
        // Indents by tracking nesting depth one character at a time, without regard to quotes; for
        // example, {"a":1} becomes {, newline, tab, "a":1, newline, }.
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    result.append(current);
                    result.append('\n');
                    indentCount++;
                    appendIndent(result, indentCount);
                    break;
                case '}':
                case ']':
                    result.append('\n');
                    indentCount--;
                    appendIndent(result, indentCount);
                    result.append(current);
                    break;
                case ',':
                    result.append(current);
                    // 转义的逗号不换行
                    if (last != '\\') {
                        result.append('\n');
                        appendIndent(result, indentCount);
                    }
                    break;
                default:
                    result.append(current);
            }
        }
        return result.toString();
    }

    /**
     * 添加缩进(tab)
     */
    private void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * 将\\uxxxx形式的unicode转义及\\t、\\r、\\n、\\f还原为对应字符
     */

    private  String unescape(String str) {

        int len = str.length();

        StringBuilder out = new StringBuilder(len);

        char ch;

        for (int i = 0; i < len; ) {

            ch = str.charAt(i++);

            if (ch == '\\') {

                ch = str.charAt(i++);

                if (ch == 'u') {

                    int value = 0;

                    // k counts only accepted hex digits, and any other character throws, so
                    // exactly four digits are read.
                    for (int k=0; k<4; ) {

                        ch = str.charAt(i++);

                        switch (ch) {

                            case '0','1', '2', '3', '4', '5', '6', '7', '8', '9' -> {
                                value = (value << 4) + ch - '0';
                                k++;
                            }

                            case 'a', 'b', 'c', 'd', 'e', 'f' -> {
                                value = (value << 4) + (ch - 'a') + 10;
                                k++;
                            }

                            case 'A', 'B', 'C', 'D', 'E', 'F' -> {
                                value = (value << 4) + (ch - 'A') + 10;
                                k++;
                            }

                            default -> throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");

                        }
                    }

                    out.append((char) value);

                } else {

                    if (ch == 't') {
                        ch = '\t';
                    } else if (ch == 'r') {
                        ch = '\r';
                    } else if (ch == 'n') {
                        ch = '\n';
                    } else if (ch == 'f') {
                        ch = '\f';
                    }

                    // Other escaped characters, such as a quote or a backslash, are kept without
                    // their leading backslash.
                    out.append(ch);

                }

            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
