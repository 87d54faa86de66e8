// Stand-in for the recruitment base product's mail-recycle count: how many of the given resumes came
// in through one mailbox.
package kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.recycle.domain;

public class MailRecycleCount {
    private final String mailNumber;
    private final int count;

    public MailRecycleCount(String mailNumber, int count) {
        this.mailNumber = mailNumber;
        this.count = count;
    }
}
