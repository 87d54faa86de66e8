// Stand-in for the platform's entity metadata cache: the types come from the project's schema files.
package kd.bos.entity;

import kd.bos.standin.Schema;

public class EntityMetadataCache {
    private EntityMetadataCache() {
    }

    public static MainEntityType getDataEntityType(String entityNumber) {
        return Schema.type(entityNumber);
    }
}
