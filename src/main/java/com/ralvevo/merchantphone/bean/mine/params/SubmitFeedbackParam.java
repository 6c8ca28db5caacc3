/*
 * Name, content and user uuid are set once in the constructor and sent as they are, with no
 * getters or setters.
 */
package com.ralvevo.merchantphone.bean.mine.params;

/**
 * Request body of a feedback submission.
 */
public class SubmitFeedbackParam {
    private String name;
    private String content;
    private String userUuid;

    public SubmitFeedbackParam(String name, String content, String userUuid) {
        this.name = name;
        this.content = content;
        this.userUuid = userUuid;
    }
}
