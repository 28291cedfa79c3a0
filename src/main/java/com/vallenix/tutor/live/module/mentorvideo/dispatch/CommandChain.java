/*
 * A message filter whose send either passes a command, rejects it, or hands its payload to a child
 * chain chosen by the command's trait. The enabled flag gates everything, and setEnabled cascades
 * to every registered child. Subclasses supply getTrait, fill traits and handlers, and may
 * override isBlocking, onBlocked and getPayload.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch;

import com.vallenix.tutor.engine.agent.callback.live.MessageFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class CommandChain<CommandT, TraitT> implements MessageFilter<CommandT> {

    private boolean enabled = false;
    /**
     * Maps each trait to its child chain. Registration and the enable cascade both run while
     * holding this object's lock.
     */
    private volatile HashMap<TraitT, CommandChain> handlers = new HashMap<>();
    protected Set<TraitT> traits;

    private CommandChain getHandler(TraitT trait) {
        return this.handlers.get(trait);
    }

    protected final void registerHandlers(Set<TraitT> _traits, CommandChain handler) {
        synchronized (this) {
            for (TraitT trait : _traits) {
                this.handlers.put(trait, handler);
            }
        }
    }

    /**
     * A child registered under several traits receives setEnabled once per trait.
     */
    public void setEnabled(boolean enabled) {
        synchronized (this) {
            this.enabled = enabled;
            Set<Map.Entry<TraitT, CommandChain>> entrys = this.handlers.entrySet();
            for (Map.Entry<TraitT, CommandChain> entry : entrys) {
                entry.getValue().setEnabled(enabled);
            }
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isAvailable() {
        return isEnabled();
    }

    @Override
    public final synchronized boolean send(CommandT o) {
        if (!this.enabled)
            return false;

        if (this.isBlocking()) {
            this.onBlocked(o);
            return false;
        }

        // With no traits set, every command that gets this far returns true.
        if (this.traits == null) {
            return true;
        }

        final TraitT trait = this.getTrait(o);
        if (trait == null)
            return true;

        // A trait this chain claims for itself makes send return false.
        if (this.traits.contains(trait))
            return false;

        // delegate the command's payload to the handler registered for its trait
        CommandChain handler = this.getHandler(trait);
        Object payload = this.getPayload(o);
        // getPayload returns null unless overridden. So by default, a command whose trait maps to
        // a handler still returns true here without being forwarded.
        if (handler == null || payload == null)
            return true;

        // The child's own enabled, blocking and trait checks decide the result.
        return handler.send(payload);
    }

    protected boolean isBlocking() {
        return false;
    }

    protected void onBlocked(CommandT o) {
    }

    protected abstract TraitT getTrait(CommandT o);

    protected Object getPayload(CommandT o) {
        return null;
    }

}
