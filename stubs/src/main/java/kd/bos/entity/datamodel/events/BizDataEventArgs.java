// Stand-in for the platform's event creating a form's data (the project only passes it on).
package kd.bos.entity.datamodel.events;

public class BizDataEventArgs {
}
