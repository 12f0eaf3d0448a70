// Stand-in for the game's class (stubs/): a text over its contents.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final ComponentContents contents;

    private MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public static MutableComponent create(ComponentContents contents) {
        return new MutableComponent(contents);
    }

    @Override
    public String getString() {
        return contents.getString();
    }
}
