/*
 * One FAQ entry. The root is strict, so an unknown attribute or element inside it makes parsing
 * fail.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One FAQ entry: its number, the question and the HTML answer.
 */
@Root(name = "faq-item")
public class ForumFaqItemData {

    /**
     * The position number of the entry; 0 when absent.
     */
    @Attribute(name = "ord", required = false)
    private int ord;

    /**
     * data = true writes the text as CDATA, so any markup in it passes through without being
     * escaped.
     */
    @Element(name = "question", required = false, data = true)
    private String question;

    /**
     * Also CDATA, so the HTML tags of the answer stay intact as text.
     */
    @Element(name = "answer", required = false, data = true)
    private String answer;

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
