/*
 * JSON body that replaces a directory's name and path segment together, selected by directoryId.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class EditDirectoryJsonCommand {

    private String siteMenuId;
    private Integer directoryId;
    private String name;
    private String pathSegment;

}
