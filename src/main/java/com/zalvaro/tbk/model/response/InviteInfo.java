/*
 * Bundles three Invite values of the same type, named invite, customer and official; each slot is
 * set independently, starts null and may hold the same instance as another.
 */
package com.zalvaro.tbk.model.response;

public class InviteInfo {
    private Invite invite;
    private Invite customer;
    private Invite official;

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    public Invite getCustomer() {
        return customer;
    }

    public void setCustomer(Invite customer) {
        this.customer = customer;
    }

    public Invite getOfficial() {
        return official;
    }

    public void setOfficial(Invite official) {
        this.official = official;
    }
}
