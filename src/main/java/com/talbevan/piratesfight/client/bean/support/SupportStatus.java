package com.talbevan.piratesfight.client.bean.support;

/**
 * The result of sending a question to support: accepted, or refused while an earlier question
 * is still unanswered.
 */
public enum SupportStatus {
    SUCCESS,
    ONE_QUESTION_LIMIT
}
