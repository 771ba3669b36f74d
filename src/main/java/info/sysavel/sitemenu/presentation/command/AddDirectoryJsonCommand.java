/*
 * JSON body for adding a named directory under a parent; Lombok @Data generates the accessors.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class AddDirectoryJsonCommand {

    private String siteMenuId;
    private String name;
    private Integer parentDirectoryId;
    private String pathSegment;

}
