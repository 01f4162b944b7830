/*
 * Wraps a jsoup element, or the body parsed from an HTML string, and returns one attribute of the
 * first element matching a CSS query, or an empty string when there is no document or no match.
 */
package app.sniff.html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlAttrReader {
    /**
     * 解析dom标签
     */
    public Element document;

    public HtmlAttrReader(Element document) {
        this.document = document;
    }

    public HtmlAttrReader(String html) {
        this.document = Jsoup.parse(html).body();
    }

    public String selectAttr(String cssQuery, String attr) {
        String result = "";
        if (null == document) {
            return result;
        }
        Elements elements = document.select(cssQuery);
        Element element = elements.isEmpty() ? null : elements.get(0);
        return element == null ? result : element.attr(attr);
    }
}
