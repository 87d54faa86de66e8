// Stand-in for the platform's event of a changed field of a form (the project only passes it on).
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {
}
