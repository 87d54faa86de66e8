// Stand-in for the platform's user task (start node) of a free workflow.
package kd.bos.workflow.engine.dynprocess.freeflow;

public class WFUserTask extends WFNode {
}
