package com.talbevan.piratesfight.client.activity.tabs.shop;

/**
 * Carries the model file name of the ship the menu shows to the 3-D preview, which loads the hull
 * mesh from it.
 */
public class ShipModelHolder {

    private String shipModel;

    public String getShipModel() {
        return shipModel;
    }

    public void setShipModel(String shipModel) {
        this.shipModel = shipModel;
    }

}
