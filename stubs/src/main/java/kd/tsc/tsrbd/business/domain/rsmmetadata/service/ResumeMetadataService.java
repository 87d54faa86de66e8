// Stand-in for the recruitment base data's resume metadata service. The metadata is data: the rows of
// every "tsirm/rsmmetadata.txt" on the class path (the project ships its own), one row a line:
//   entry <main entity> <type> <entry entity>          an entry entity of a resume entity, by type
//   map <source entity> <target metadata> <source key> <target key>   a key mapping between metadata
package kd.tsc.tsrbd.business.domain.rsmmetadata.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResumeMetadataService {
    public static final String RESOURCE = "tsirm/rsmmetadata.txt";
    private static List<String[]> rows;

    private ResumeMetadataService() {
    }

    /** The entry entities of a resume entity that have the given metadata type, in file order. */
    public static List<String> getAllEntry(String mainEntity, String type) {
        List<String> entries = new ArrayList<>();
        for (String[] row : rows()) {
            if ("entry".equals(row[0]) && row[1].equals(mainEntity) && row[2].equals(type)) {
                entries.add(row[3]);
            }
        }
        return entries;
    }

    /** Source key -> target key of the mappings from a source entity to a target metadata number. */
    public static Map<String, String> getTargetKeyByMtd(String sourceEntity, String targetMetadata) {
        Map<String, String> mapping = new LinkedHashMap<>();
        for (String[] row : rows()) {
            if ("map".equals(row[0]) && row[1].equals(sourceEntity) && row[2].equals(targetMetadata)) {
                mapping.put(row[3], row[4]);
            }
        }
        return mapping;
    }

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            List<String[]> loaded = new ArrayList<>();
            try {
                Enumeration<URL> files = ResumeMetadataService.class.getClassLoader().getResources(RESOURCE);
                while (files.hasMoreElements()) {
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            int hash = line.indexOf('#');
                            String text = (hash >= 0 ? line.substring(0, hash) : line).trim();
                            if (!text.isEmpty()) {
                                loaded.add(text.split("\\s+"));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            rows = loaded;
        }
        return rows;
    }
}
