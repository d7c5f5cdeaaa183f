% Placeholder for the compiled MATLAB function Run_analysis, whose source is not among the project's
% files: it returns the mean of all the values it is given, and reads a char input (a standalone run
% passes its arguments as text) as a number.
function result = Run_analysis(a, b, c)
  args = {};
  if nargin > 0, args{end+1} = a; end
  if nargin > 1, args{end+1} = b; end
  if nargin > 2, args{end+1} = c; end
  values = [];
  for k = 1:numel(args)
    value = args{k};
    if ischar(value)
      value = str2double(value);
    end
    values = [values, value(:)'];
  end
  result = mean(values);
end
