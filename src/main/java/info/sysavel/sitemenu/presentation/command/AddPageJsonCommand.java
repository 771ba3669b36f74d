/*
 * JSON body for adding a titled page under a parent directory; Lombok @Data generates the
 * accessors.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class AddPageJsonCommand {

    private String siteMenuId;
    private String title;
    private Integer parentDirectoryId;
    private String pathSegment;

}
