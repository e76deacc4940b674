package com.talbevan.piratesfight.client.bean.client;

public class ChangeDefaultDataResponse {

}
