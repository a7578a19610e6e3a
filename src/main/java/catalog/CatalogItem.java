/*
 * Immutable pair of an item's active flag and its category, which has its own separate active
 * flag; nothing here combines the two flags.
 */
package catalog;

// Catalog entry: active flag and its category

public class CatalogItem {
    private final boolean active;
    private final Category category;

    public CatalogItem(boolean active, Category c) {
        this.active = active;
        this.category = c;
    }

    public boolean isActive() {
        return active;
    }

    public Category getCategory() {
        return category;
    }

    public static class Category {
        private final boolean active;

        public Category(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }
}
