/*
 * Flat JSON form of a site menu: every directory sits in one map keyed by its integer id, and the
 * root id says where to start. Each directory holds an ordered list of items, each either a page
 * or a subdirectory that refers to another map entry by id instead of nesting it.
 */
package info.sysavel.sitemenu.presentation.data;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class SiteMenuJsonDto {
    private String siteMenuId;
    private Integer rootDirectoryId;
    private Map<Integer, DirectoryDto> allDirectories;

    @Data
    public static class DirectoryDto{
        private Integer directoryId;
        private String name;
        private String pathSegment;
        private List<DirectoryItemDto> items;
    }

    /**
     * Jackson writes a shortened class name into a "class" property, so pages and subdirectories
     * in one list can be told apart when read back.
     */
    @JsonTypeInfo(
            use = JsonTypeInfo.Id.MINIMAL_CLASS,
            property = "class")
    public interface DirectoryItemDto{
        String getName();
        String getPathSegment();
    }

    @Data
    public static class SubDirectoryDto implements DirectoryItemDto {
        /**
         * Key into allDirectories for the child directory's contents.
         */
        private Integer directoryId;
        private String name;
        private String pathSegment;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPathSegment() {
            return pathSegment;
        }
    }

    @Data
    public static class PageDto implements DirectoryItemDto {
        private String workingPageId;
        private String name;
        private String pathSegment;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPathSegment() {
            return pathSegment;
        }
    }
}
