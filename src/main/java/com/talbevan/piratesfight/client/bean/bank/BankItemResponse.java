/*
 * Simple XML bean whose bank-item children are read into a list.
 */
package com.talbevan.piratesfight.client.bean.bank;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The bank's answer to a BankItemRequest: its pearl packs.
 */
@Root(name = "bank-item-response", strict = false)
public class BankItemResponse implements Serializable {

    /**
     * With inline, the bank-item elements sit straight under the root, with no wrapping element;
     * when none come, the list stays null.
     */
    @ElementList(entry = "bank-item", type = BankItem.class, inline = true, required = false)
    private List bankItemList;

    public List getBankItemList() {
        return bankItemList;
    }
}
