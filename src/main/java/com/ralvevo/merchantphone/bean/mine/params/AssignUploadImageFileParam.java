/*
 * Links an avatar resource UUID to a user UUID so both travel as one object; values come from the
 * two-argument constructor or from setters after the empty constructor, and nothing rejects null
 * or checks that the two belong together.
 */
package com.ralvevo.merchantphone.bean.mine.params;

public class AssignUploadImageFileParam {
    private String avatarResourceUuid;
    private String userUuid;

    public AssignUploadImageFileParam() {
    }

    /**
     * Argument order is avatar first, then user; swapping them still compiles because both are
     * strings.
     */
    public AssignUploadImageFileParam(String avatarResourceUuid, String userUuid) {
        this.avatarResourceUuid = avatarResourceUuid;
        this.userUuid = userUuid;
    }

    public String getAvatarResourceUuid() {
        return avatarResourceUuid;
    }

    public void setAvatarResourceUuid(String avatarResourceUuid) {
        this.avatarResourceUuid = avatarResourceUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    @Override
    public String toString() {
        return "AssignUploadImageFileParam{" +
                "avatarResourceUuid='" + avatarResourceUuid + '\'' +
                ", userUuid='" + userUuid + '\'' +
                '}';
    }
}
