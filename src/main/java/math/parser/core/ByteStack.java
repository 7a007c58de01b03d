package math.parser.core;

/**
 * A simple stack of bytes.
 */
public class ByteStack
{
    public byte[] m_stack;
    public int m_size;
    
    /**
     * Creates a new <code>ByteStack</code>.
     */
    public ByteStack()
    {
        m_stack = new byte[8];
        m_size = 0;
    }
    
    /**
     * Clears the stack.
     */
    public void reset()
    {
        // Keeps the array and its capacity. Old bytes remain until pushes overwrite them.
        m_size = 0;
    }
    
    /**
     * Removes the top element of the stack and returns it.
     * 
     * @return The top element.
     */
    public byte pop()
    {
        // The stack must not be empty. Otherwise m_size drops to -1 and indexing throws
        // ArrayIndexOutOfBoundsException.
        return m_stack[--m_size];
    }
    
    /**
     * Returns a byte array that contains how this stack looks from the bottom to
     * the top.
     * 
     * @return The byte array.
     */
    public byte[] toByteArray()
    {
        // Copies only the m_size live bytes, bottom first.
        byte[] a = new byte[m_size];
        System.arraycopy(m_stack, 0, a, 0, m_size);
        
        return a;
    }
    
    /**
     * Pushes a new byte onto the stack.
     * 
     * @param b The byte to push.
     */
    public void push(byte b)
    {
        // Capacity doubles when full, for example 8 to 16 to 32, so a run of pushes costs
        // amortized constant time.
        if (m_size >= m_stack.length)
        {
            byte[] biggerStack = new byte[m_stack.length << 1];
            System.arraycopy(m_stack, 0, biggerStack, 0, m_stack.length);
            m_stack = biggerStack;
        }
        
        m_stack[m_size++] = b;
    }
}
