// Stand-in for the platform's node of a free workflow: an id, properties and the nodes that follow.
package kd.bos.workflow.engine.dynprocess.freeflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kd.bos.standin.Store;

public class WFNode {
    private final long id = Store.newId();
    private String name;
    private Map<String, Object> extProps = new HashMap<>();
    private final List<WFNode> nextNodes = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtProps(Map<String, Object> extProps) {
        this.extProps = extProps;
    }

    public List<WFNode> getNextNodes() {
        return nextNodes;
    }

    public void addNextNode(WFNode node) {
        nextNodes.add(node);
    }
}
