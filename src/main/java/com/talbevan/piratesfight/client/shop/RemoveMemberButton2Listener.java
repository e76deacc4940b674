/*
 * Click handler that asks the owner to show its remove-member dialog for the member given at
 * construction, using that member's client id and login.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class RemoveMemberButton2Listener implements View.OnClickListener {

    final FleetTabView owner;
    final FleetMember member;

    RemoveMemberButton2Listener(FleetTabView owner, FleetMember member) {
        this.owner = owner;
        this.member = member;
    }

    public void onClick(View view) {
        owner.showRemoveMemberDialog(member.getClientID(), member.getClientLogin());
    }
}
