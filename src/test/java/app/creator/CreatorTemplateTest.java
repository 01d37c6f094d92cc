/*
 * Builds two CreatorTemplates from the same arguments, several of them null, and expects
 * HashSet.contains to find the second, which needs matching hashCode and equals despite the null
 * fields.
 */
package app.creator;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CreatorTemplateTest {
    @Test
    public void aTemplateWithoutIdGoesInAHashSet() {
        CreatorTemplate template = new CreatorTemplate("Watercolor", "style1", null, null, 1, 10, null, null, "image", null);
        Set<CreatorTemplate> set = new HashSet<>();
        set.add(template);
        assertTrue(set.contains(new CreatorTemplate("Watercolor", "style1", null, null, 1, 10, null, null, "image", null)));
    }
}
