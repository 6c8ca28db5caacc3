package com.ralvevo.merchantphone.bean.mine.params;

/**
 * Request body of a name change.
 */
public class ChangeUserNameParam {
    private String name;
    private String userUuid;

    /**
     * The new name comes first, then the user's uuid.
     */
    public ChangeUserNameParam(String name, String userUuid) {
        this.name = name;
        this.userUuid = userUuid;
    }
}
