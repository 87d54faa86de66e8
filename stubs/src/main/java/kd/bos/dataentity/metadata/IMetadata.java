// Stand-in for the platform's metadata item interface: anything with a name.
package kd.bos.dataentity.metadata;

public interface IMetadata {
    String getName();
}
