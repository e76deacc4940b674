/*
 * Checks the progress-tree exchange through Simple XML: a GET_TREE request is written with or
 * without a ship id, and the response's tree is read with its grid size, items and links. The ship
 * id is a boxed value. A request without one writes no shipID attribute, and a tree without one
 * reads back null, which is how the second test tells the main tree apart from a ship's tree.
 */
package com.talbevan.piratesfight.client.bean.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

import java.io.StringWriter;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class ProgressActionTest {

    @Test
    public void aShipTreeIsAskedByShipAndReadWithItsGridAndLinks() throws Exception {
        ProgressActionRequest request = new ProgressActionRequest(ProgressAction.GET_TREE);
        request.setShipID(12L);
        StringWriter sent = new StringWriter();
        new Persister().write(request, sent);
        assertTrue(sent.toString().contains("progressAction=\"GET_TREE\""));
        // These text checks fix the attribute names progressAction and shipID, and the id written
        // as plain "12".
        assertTrue(sent.toString().contains("shipID=\"12\""));

        ProgressActionResponse response = new Persister().read(ProgressActionResponse.class,
                "<progress-action-response status=\"OK\">"
                        + "<tree shipID=\"12\" countColumn=\"2\" countRow=\"1\">"
                        + "<treeItem id=\"1\" goodID=\"40\" goodsType=\"SAILS\" status=\"OPEN\" convertX=\"0\" convertY=\"0\"/>"
                        + "<treeItem id=\"2\" goodID=\"41\" goodsType=\"SAILS\" status=\"AVAILABLE_FOR_OPEN\" experiencePrice=\"300\" convertX=\"0\" convertY=\"1\"/>"
                        + "<treeLink fromTreeItemID=\"1\" toTreeItemID=\"2\"/>"
                        + "</tree></progress-action-response>");

        assertEquals(ProgressActionStatus.OK, response.getStatus());
        Tree tree = response.getTree();
        // getShipID returns a boxed value that is null for the main tree, so the expected value is
        // a Long as well.
        assertEquals(Long.valueOf(12), tree.getShipID());
        assertEquals(2, tree.getCountColumn());
        // Index 1 is the second treeItem in document order, id 2, the one not yet open with an
        // experience price of 300.
        TreeItem second = tree.getTreeItems().get(1);
        assertEquals(GoodsType.SAILS, second.getGoodsType());
        assertEquals(TreeItemStatus.AVAILABLE_FOR_OPEN, second.getStatus());
        assertEquals(300, second.getExperiencePrice());
        // convertY "1" reads as 1 for the second item, against the grid's countColumn of 2 and
        // countRow of 1.
        assertEquals(1, second.getConvertY());
        // The link joins items by their id attributes, 1 to 2, not by their list positions.
        assertEquals(1, tree.getTreeLinks().get(0).getFromTreeItemID());
        assertEquals(2, tree.getTreeLinks().get(0).getToTreeItemID());
    }

    @Test
    public void theMainTreeHasNoShip() throws Exception {
        StringWriter sent = new StringWriter();
        new Persister().write(new ProgressActionRequest(ProgressAction.GET_TREE), sent);
        // A request built without setShipID writes no shipID attribute at all, rather than an
        // empty or zero one.
        assertFalse(sent.toString().contains("shipID"));

        ProgressActionResponse response = new Persister().read(ProgressActionResponse.class,
                "<progress-action-response status=\"OK\"><tree countColumn=\"1\" countRow=\"1\"/></progress-action-response>");
        // A tree element with no shipID attribute reads back as null, not 0.
        assertNull(response.getTree().getShipID());
    }
}
