package com.drabefen.manager.model.Instantmeeting;

/**
 * Holds the PaaS session that a successful login opens.
 */
public class InstantMeetingModel {
    private static final InstantMeetingModel instance = new InstantMeetingModel();

    private String paasUserName;

    public static InstantMeetingModel getInstance() {
        return instance;
    }

    public void loginPaas(String userName) {
        paasUserName = userName;
    }

    public void logoutPaas() {
        paasUserName = null;
    }

    /**
     * The signed-in user, or null when no session is open.
     */
    public String getPaasUserName() {
        return paasUserName;
    }
}
