// Stand-in for the recruitment base product's mail-recycle task helper: counts, per mailbox, the given
// resumes (tsirm_rsm) created on or after a date whose delivery came from a mailbox (emailsource).
package kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.recycle;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Query;
import kd.bos.standin.Store;
import kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.recycle.domain.MailRecycleCount;

public class RecycleTaskServiceHelper {

    public List<MailRecycleCount> getMailRecycleCount(List<Long> resumeIds, LocalDate startDate) {
        Date start = (Date) Query.date(startDate);
        QFilter filter = new QFilter("id", "in", resumeIds).and("createtime", ">=", start)
                .and("delivery.emailsource", "is not null", null);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (DynamicObject row : Store.query("tsirm_rsm", "delivery.emailsource.number mail", new QFilter[]{filter}, null, -1)) {
            counts.merge(row.getString("mail"), 1, Integer::sum);
        }
        List<MailRecycleCount> result = new ArrayList<>();
        counts.forEach((mail, count) -> result.add(new MailRecycleCount(mail, count)));
        return result;
    }
}
